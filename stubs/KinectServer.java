// Stand-in for the Kinect server (which needs a Kinect):
// serves a made-up frame on port 8001
import java.io.*;
import java.net.*;
import java.util.Map;

public class KinectServer
{
	public static void main(String[] args) throws Exception
	{
		// a wall slanting from 1.5 m to 3 m, a colour gradient
		int[][] depth = new int[120][160], xyz = new int[19200][];
		int[] rgb = new int[640*480], skeleton = new int[80];
		for (int i = 0; i < rgb.length; i++)
		{
			rgb[i] = i%640/3 << 16 | i/1280 << 8;
		}
		for (int i = 0; i < xyz.length; i++)
		{
			int col = i%160, row = i/160, z = 1500 + col*1500/160;
			depth[row][col] = z;
			xyz[i] = new int[] {(col - 80)*z/160, (60 - row)*z/160, z, rgb[row*2560 + col*4]};
		}
		// a skeleton of 20 tracked joints
		for (int j = 0; j < 80; j += 4)
		{
			System.arraycopy(new int[] {j%16*50 - 300, 500 - j/16*250, 2000, 2}, 0, skeleton, j, 4);
		}
		var answers = Map.of("hello", "hello", "depth", depth, "rgb", rgb, "xyz", xyz, "skeleton", skeleton);
		ServerSocket server = new ServerSocket(8001);
		System.out.println("listening");
		while (true)
		{
			try (Socket socket = server.accept())
			{
				ObjectOutputStream out = new ObjectOutputStream(socket.getOutputStream());
				ObjectInputStream in = new ObjectInputStream(socket.getInputStream());
				while (true)
				{
					out.writeObject(answers.get(in.readObject()));
				}
			}
			catch (IOException e)
			{
			}
		}
	}
}
