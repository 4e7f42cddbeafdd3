/*
 * Runs Main against a server started as a separate process, checks that the client refuses a
 * non-java.lang reply, and checks KinectOutput's conversions and projections on known pixels.
 */
package zenvovex;

import static org.junit.Assert.*;
import java.io.*;
import java.util.concurrent.FutureTask;
import org.junit.Test;

public class MainTest
{
	KinectOutput ko = new KinectOutput();

	@Test(timeout = 60000)
	public void main() throws Exception
	{
		Process server = new ProcessBuilder("java", "stubs/KinectServer.java").start();
		// Blocks until the server prints its first byte, so it is already listening.
		server.getInputStream().read();
		var out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out));
		new Thread(new FutureTask<>(() -> { Main.main(null); return null; })).start();
		// Polls the captured output; the test timeout bounds this loop.
		while (!out.toString().contains("fps: "))
		{
			Thread.sleep(500);
		}
		server.destroy();
		assertTrue(out.toString().startsWith("hello"));
		var spoof = new java.net.ServerSocket(8002);
		new Thread(new FutureTask<>(() -> { new ObjectOutputStream(spoof.accept().getOutputStream()).writeObject(new java.util.Date()); return null; })).start();
		// The Date fails the client's input filter and comes back wrapped in a RuntimeException.
		assertThrows(RuntimeException.class, () -> new ZenvoVex("localhost", 8002).sayHello());
	}

	@Test
	public void depth()
	{
		assertArrayEquals(new int[] {0xc0c0c0, 0, 0}, KinectOutput.convertDepthToImage(new int[][] {{1000, 5000, 0}}));
	}

	@Test
	public void rgb()
	{
		int[] pixels = new int[640*480];
		// Index 1283 is row 2, column 3 of a 640-wide image.
		pixels[1283] = 0x123456;
		ko.setImage(ko.rgb, pixels);
		assertEquals(0xff123456, ko.rgb.image.getRGB(3, 2));
	}

	@Test
	public void depthXYZ()
	{
		ko.depthXYZ.setViewParameters(25, 45, 2000);
		ko.displayDepthXYZ(new int[][] {{0, 0, 2000, 0xff0000}});
		ko.displayDepthXYZ(null);
		// The point sits on the rotation pivot, so it projects to the centre whatever the angles;
		// the null call leaves it drawn.
		assertEquals(0xffff0000, ko.depthXYZ.image.getRGB(160, 120));
	}

	@Test
	public void skeleton()
	{
		ko.displaySkeleton(new int[] {0, 0, 2000, 2, 500, 0, 2000, 0});
		assertEquals(-1, ko.skeleton.image.getRGB(160, 120));
		// The second joint has state 0, so its pixel (240,120) stays black.
		assertEquals(0xff000000, ko.skeleton.image.getRGB(240, 120));
	}
}
