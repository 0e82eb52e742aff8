/*
 * Sends a raw HTTP/1.0 POST or GET over a plain socket and returns only the response body. Both
 * senders validate the address with checkHTTP and connect to the URL's host and port (80 when none
 * is given). They write hand-built headers, read until the server closes the connection, and pass
 * the raw bytes to real, which drops everything up to the first blank line. Each call opens and
 * closes its own socket, and nothing is shared between calls.
 */
package com.sydedex.tools.http;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.Socket;
import java.net.URL;
import java.net.UnknownHostException;

public class HttpUtils {
	
	/**
	 * Accepts only URLs whose scheme is http in any letter case, so https addresses raise
	 * ProtocolException; an unparsable string is also reported as ProtocolException.
	 */
	public static URL checkHTTP(String url) throws ProtocolException
	{
		URL u = null;
		try
		{
			 u = new URL(url);
			 if(   u == null|| !u.getProtocol().toUpperCase().equals("HTTP")  )
					throw new ProtocolException("这不是HTTP协议");

		}catch(MalformedURLException e)
		{
			throw new ProtocolException("协议格式错误");
		}
			return u;
	}
	

	
	public static byte[] sendPost(String serverAddress,byte[] cmd,int timeout) throws Exception
	{
		byte[] btemp=null;
		URL u=checkHTTP(serverAddress);
		Socket socket = null;
		BufferedInputStream in = null;
		BufferedOutputStream out=null;
		byte[] bufferByte=new byte[1024];
		try
		{
			String host=u.getHost();
			int port=u.getPort();
			port=port==-1? 80 :port;
			
			socket = new Socket(host,port);
			// A blocking read waits at most timeout milliseconds, then a SocketTimeoutException
			// (an IOException) ends the call; 0 waits without limit.
			socket.setSoTimeout(timeout);
			out=new BufferedOutputStream(socket.getOutputStream());
            in = new BufferedInputStream(socket.getInputStream());
    		String rn="\r\n";         
    		String request="POST "+u.getFile()+" HTTP/1.0"+rn;      		      	
    		request+="Accept: */*"+rn;    		      		     		
    		request+="Host: "+host+":"+port+rn;      		     			
    		request+="User-Agent: "+System.getProperty("os.name")+rn;      		
    		request+="Content-Length: "+(cmd == null ? 0 : cmd.length)+rn;
   		    request+="Content-Type: application/x-www-form-urlencoded"+rn;
    		request+=rn;      
    	    
       		// Headers are encoded as ISO-8859-1, one byte per char, and the body bytes follow
       		// exactly as given.
       		out.write(request.getBytes("ISO8859-1"));
    		if(cmd!=null)
    			out.write(cmd);    		
    		out.write(rn.getBytes("ISO8859-1"));    		
    		out.flush();
            
     		    ByteArrayOutputStream out2 = new ByteArrayOutputStream();    		 
     		    int l=-1;
            	// With HTTP/1.0 the server closes the connection after responding, so reading to
            	// end of stream collects the status line, headers and body.
            	while((l =in.read(bufferByte)) > -1) 
            	{
            		out2.write(bufferByte, 0,l); 
            		out2.flush();             		
            	} 
            	btemp=out2.toByteArray(); 
            	out.close();

            	
        }catch(java.net.UnknownHostException ex)
        {
        	throw ex;
        }catch(IOException ex)
        {
        	throw ex;
        }catch(Exception ex)
        {
        	throw ex;
        }finally{
        	
			try {
				if (in != null)
					in.close();
				if (out != null)
					out.close();
				if (socket != null)
					socket.close();
			} catch (IOException ex) {
				throw ex;
			}   
        	   
        }
          	// Only reached when reading finished, so btemp is non-null here; the result is null if
          	// the response has no blank line.
          	return real(btemp);

	}

	
	public static byte[] sendGet(String serverAddress,byte[] cmd,int timeout) throws Exception
	{
		byte[] btemp=null;
		URL u=checkHTTP(serverAddress);
		Socket socket = null;
		BufferedInputStream in = null;
		BufferedOutputStream out=null;
		byte[] bufferByte=new byte[1024];
		try
		{
			String host=u.getHost();
			int port=u.getPort();
			port=port==-1? 80 :port;
			
			socket = new Socket(host,port);
			socket.setSoTimeout(timeout);
			out=new BufferedOutputStream(socket.getOutputStream());
            in = new BufferedInputStream(socket.getInputStream());
    		String rn="\r\n";         
    		String request="GET "+u.getFile()+" HTTP/1.0"+rn;      		      	
    		request+="Accept: */*"+rn;    		      		     		
    		request+="Host: "+host+":"+port+rn;      		     			
    		request+="User-Agent: "+System.getProperty("os.name")+rn;      		
    		// Content-Length is sent even for GET, and any cmd bytes go after the blank line as a
    		// body.
    		request+="Content-Length: "+(cmd == null ? 0 : cmd.length)+rn;
    		request+=rn;      
    	    
       		out.write(request.getBytes("ISO8859-1"));
    		if(cmd!=null)
    			out.write(cmd);    		
    		out.flush();
            
     		    ByteArrayOutputStream out2 = new ByteArrayOutputStream();    		 
     		    int l=-1;
            	while((l =in.read(bufferByte)) > -1) 
            	{
            		out2.write(bufferByte, 0,l); 
            		out2.flush();             		
            	} 
            	btemp=out2.toByteArray(); 
            	out.close();

            	
        }catch(java.net.UnknownHostException ex)
        {
        	throw ex;
        }catch(IOException ex)
        {
        	throw ex;
        }catch(Exception ex)
        {
        	throw ex;
        }finally{
        	
			try {
				if (in != null)
					in.close();
				if (out != null)
					out.close();
				if (socket != null)
					socket.close();
			} catch (IOException ex) {
				throw ex;
			}   
        	   
        }
          return real(btemp);

	}
	
	//去掉HTTP响应头，返回第一个空行之后的内容
	public static byte[] real(byte[] btemp){
		byte[] re=null;
		// Finds the first CRLF CRLF pair and copies what follows: for "HTTP/1.0 200 OK\r\n\r\nhi"
		// (21 bytes) the match is at i=15, giving the 2 bytes from index 19. A pair at the very
		// end yields an empty array, and no pair yields null.
		for(int i=0;i<btemp.length;i++)
		{
			if(i<=(btemp.length-4)&&
				btemp[i]==0x0d&&btemp[i+1]==0x0a
				&&btemp[i+2]==0x0d&&btemp[i+3]==0x0a)
			{
				re=new byte[btemp.length-i-4];
				System.arraycopy(btemp,i+4,re, 0, re.length);
				
				break;
			}
		}
		return re;
	}
}
