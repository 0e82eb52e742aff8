/*
 * Keeps one process-wide instance that configures log4j from a properties file and caches, by
 * name, the loggers log4j holds at that moment. The first getInstance call decides which file is
 * loaded, and later calls return the same instance and ignore any file name. getLogger searches
 * only that cache, so loggers created after loading are missed until reload rebuilds it.
 */
package com.sydedex.tools.logutil;

import java.net.URL;
import java.util.Enumeration;
import java.util.HashMap;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;

/**
 * 日志工具类
 */

public class Log 
{
	
	//log工具类的实例
	private static Log instance = null;
	
	//Logger容器
	private HashMap loggers = new HashMap();
	
	/**
	 * 构造函数
	 */
	private Log()
	{
		
	}
	
	/**
	 * 取得log工具类的实例
	 */
	public static synchronized Log getInstance()
	{
		// Creation and loading run under the class lock, so concurrent first calls load the
		// configuration once.
		if(instance == null)
		{
			instance = new Log();
			instance.load();
		}
		return instance;
	}
	
	/**
	 * 取得log工具类的实例
	 * @param logFileName log文件名称
	 */
	public static synchronized Log getInstance(String logFileName)
	{
		if(instance == null)
		{
			instance = new Log();
			instance.load(logFileName);
		}
		return instance;
	}
	
	/**
	 * 加载Log配置文件并实例化各个Logger
	 * 
	 */
	private synchronized void load()
	{
		// A copy on the classpath is preferred; otherwise the name goes to log4j as a file path
		// relative to the working directory.
		URL url = getClass().getClassLoader().getResource("logconfig.properties");
		if(url == null)
		{
			PropertyConfigurator.configure("logconfig.properties");
		}
		else
		{
			PropertyConfigurator.configure(url);
		}
		Enumeration e = LogManager.getCurrentLoggers();
		Logger l = null;
		String name = null;
		while(e.hasMoreElements())
		{
			l = (Logger) e.nextElement();
			name = l.getName();
			loggers.put(name, l);
		}
	}
	
	/**
	 * 重新加载Log配置文件并实例化各个Logger
	 * 
	 */
	public synchronized void reload()
	{
		clear();
		load();
	}
	
	/**
	 * 加载Log配置文件并实例化各个Logger
	 * @param logFileName log文件名称
	 * 
	 */
	private synchronized void load(String logFileName)
	{
		URL url = getClass().getClassLoader().getResource(logFileName);
		if(url == null)
		{
			PropertyConfigurator.configure(logFileName);
		}
		else
		{
			PropertyConfigurator.configure(url);
		}
		Enumeration e = LogManager.getCurrentLoggers();
		Logger l = null;
		String name = null;
		while(e.hasMoreElements())
		{
			l = (Logger) e.nextElement();
			name = l.getName();
			loggers.put(name, l);
		}
	}
	
	/**
	 * 重新加载Log配置文件并实例化各个Logger
	 * @param logFileName log文件名称
	 * 
	 */
	public synchronized void reload(String logFileName)
	{
		clear();
		load(logFileName);
	}
	
	/**
	 * 清空容器
	 *
	 */
	private synchronized void clear()
	{
		loggers.clear();
	}
	
	/**
	 * 根据名称获取Logger
	 * @param name logger名称
	 */
	public synchronized Logger getLogger(String name)
	{
		// Returns null instead of creating a logger when the cache is empty or the name is not in
		// it.
		if(loggers == null || loggers.size() == 0)
		{
			return null;
		}	
		Object o = loggers.get(name);
		if(o == null || !(o instanceof Logger))
		{
			return null;
		}
		return (Logger) o;
	}
}
