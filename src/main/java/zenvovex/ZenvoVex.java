/*
 * Sends text commands to a server over one socket of Java object streams and returns each
 * deserialized reply, accepting only java.lang classes.
 */
package zenvovex;

import java.io.*;
import java.net.Socket;

// Client of the Kinect server
public class ZenvoVex
{
	private ObjectOutputStream out;
	private ObjectInputStream in;

	public ZenvoVex(String ipaddress, int port)
	{
		try
		{
			Socket socket = new Socket(ipaddress, port);
			// The output stream comes first because ObjectInputStream's constructor waits for the
			// peer's stream header.
			out = new ObjectOutputStream(socket.getOutputStream());
			in = new ObjectInputStream(socket.getInputStream());
			in.setObjectInputFilter(ObjectInputFilter.Config.createFilter("java.lang.*;!*"));
		}
		catch (IOException e)
		{
			throw new RuntimeException(e);
		}
	}

	private <T> T send(String command)
	{
		try
		{
			out.writeObject(command);
			out.flush();
			// Any failure, including a reply the filter rejects, becomes a RuntimeException.
			return (T) in.readObject();
		}
		catch (Exception e)
		{
			throw new RuntimeException(e);
		}
	}

	public void sayHello()
	{
		System.out.println((Object) send("hello"));
	}

	public void startKinect(boolean verbose)
	{
		// The reply is read and dropped so that requests and replies stay paired.
		send("start " + verbose);
	}

	public int[][] readDepth()
	{
		return send("depth");
	}

	public int[] readRGBImage()
	{
		return send("rgb");
	}

	public int[][] readDepthXYZIndex()
	{
		return send("xyz");
	}

	public int[] readSkeleton()
	{
		return send("skeleton");
	}
}
