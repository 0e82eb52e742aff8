/*
 * Keeps one process-wide map of string properties read from a properties file and served by
 * getValue. The first getInstance call fixes the source, system.properties or the given name, and
 * later calls ignore the argument. A file in the working directory is tried before the classpath
 * root, so it overrides a packaged copy. reload empties the map before loading, so keys removed
 * from the file disappear.
 */
package com.sydedex.tools.proputil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Properties;

/**
 * 属性文件读取工具类
 */

public class Config 
{
	
	//Config的实例
	private static Config instance = null;
	
	//属性容器
	private HashMap params = new HashMap();
	
	/**
	 * 构造函数
	 */
	private Config()
	{
		
	}
	
	
	/**
	 * 获取Config的实例
	 */
	public static synchronized Config getInstance()
	{
		if(instance == null)
		{
			instance = new Config();
			instance.load();
		}
		return instance;
	}
	
	/**
	 * 获取Config的实例
	 * @param propFileName 属性文件名称
	 */
	public static synchronized Config getInstance(String propFileName)
	{
		if(instance == null)
		{
			instance = new Config();
			instance.load(propFileName);
		}
		return instance;
	}
	
	/**
	 * 加载配置文件
	 * 
	 */
	private synchronized void load()
	{
		  InputStream is = null;
		  try 
		  {
			  is = new FileInputStream(new File("system.properties"));
		  } 
		  catch (FileNotFoundException ex1) 
		  {
			   is = null;
		   }
		   // A missing file leaves is null and sends the search to the classpath; if neither
		   // exists the map stays empty and getValue always returns null.
		   if(is == null)
		   {
			   is = getClass().getResourceAsStream("/system.properties");
		   }
		   
		   if (is != null) 
		   {
		   	Properties prop = new Properties();
		       try 
		       {
		       	// If reading fails, the error is printed, the file is closed and no keys from this
		       	// file are stored.
		       	prop.load(is);
		       	Enumeration e = prop.propertyNames();
		       	String key = null;
		       	String value = null;
		       	while(e.hasMoreElements())
		       	{
		       		key = e.nextElement().toString();
		       		value = prop.getProperty(key);
		       		params.put(key, value);
		       	}
		       	is.close();
		       } 
		       catch (IOException ex) 
		       {
		       	ex.printStackTrace();
		       	try { is.close(); } catch (IOException ex2) { }
		       }
		   }
	}
	
	/**
	 * 从新加载配置文件
	 * 
	 */
	public synchronized void reload()
	{
		clear();
		load();
	}
	
	/**
	 * 加载配置文件
	 * @param propFileName 配置文件名称
	 * 
	 */
	private synchronized void load(String propFileName)
	{
		  InputStream is = null;
		  try 
		  {
			  is = new FileInputStream(new File(propFileName));
		  } 
		  catch (FileNotFoundException ex1) 
		  {
			   is = null;
		   }
		   if(is == null)
		   {
			   is = getClass().getResourceAsStream("/" + propFileName);
		   }
		   
		   if (is != null) 
		   {
		   	Properties prop = new Properties();
		       try 
		       {
		       	prop.load(is);
		       	Enumeration e = prop.propertyNames();
		       	String key = null;
		       	String value = null;
		       	while(e.hasMoreElements())
		       	{
		       		key = e.nextElement().toString();
		       		value = prop.getProperty(key);
		       		params.put(key, value);
		       	}
		       	is.close();
		       } 
		       catch (IOException ex) 
		       {
		       	ex.printStackTrace();
		       	try { is.close(); } catch (IOException ex2) { }
		       }
		   }
	}
	
	/**
	 * 从新加载配置文件
	 * @param propFileName 配置文件名称
	 * 
	 */
	public synchronized void reload(String propFileName)
	{
		clear();
		load(propFileName);
	}
	
	/**
	 * 清空容器
	 * 
	 */
	private synchronized void clear()
	{
		params.clear();
	}
	
	/**
	 * 获取属性的值
	 * @param key 属性的键
	 */
	public synchronized String getValue(String key)
	{
		// An empty map and an absent key both give null, so callers cannot tell an unloaded file
		// from a missing key.
		if(params == null || params.size() == 0)
		{
			return null;
		}
		Object value = params.get(key);
		if(value == null)
		{
			return null;
		}
		return value.toString();
	}
	
}
