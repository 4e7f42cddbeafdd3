package zenvovex;

public class Main
{
	public static void main(String[] args) throws InterruptedException
	{
		// Make sure you enter the correct IP address and port number
		// for where the server implementation is running
		String ipaddress = "127.0.0.1";
		int port = 8001;

		// Create the Kinect client
		ZenvoVex cl = new ZenvoVex(ipaddress, port);
		
		// optional code to help view the results
		// outputs an image for each Kinect output
		KinectOutput ko = new KinectOutput();
		ko.depthXYZ.setViewParameters(25, 45, 2000);

		//test connection worked, receive a "hello" string
		cl.sayHello();
		
		// start reading from the Kinect
		// note: it is not possible to start/stop individual streams
		// it is either all (true) on, or all (false) off
		boolean verbose = true;
		cl.startKinect(verbose);
		
		// this code gives the frame rate achieved when reading the Kinect streams
		long t;
		double fps = 0;
		long frames = 0;
		// Taken once, before the loop, so every fps value covers the whole run.
		long time = System.currentTimeMillis();
		// Never exits; the program runs until it is killed, or until the sleep is interrupted and
		// the InterruptedException leaves main.
		while(true)
		{
			// Counts loop passes, not new Kinect frames, whether or not the reads returned fresh
			// data.
			frames++;
			
			// Read depth values
			int[][] depthValues = cl.readDepth();
			
			// [optional code to render depth values to screen]
			// If the visualise depth value parameter is set to true in the
			// startKinect command, then this code will have no effect.
			int []depthImage = KinectOutput.convertDepthToImage(depthValues);
			ko.setImage(ko.depth, depthImage);
			int[] rgbPixels = cl.readRGBImage();
			ko.setImage(ko.rgb, rgbPixels);
			
			// Read depth XYZ values and simultaneously transformed RGB values
			// Note: the RGB values are not selected from a scaled image but
			// are instead taken from the full 640x480 resolution image.
			// Therefore, it is possible to find RGB values for every pixel,
			// since a one to one mapping between XYZ and RGB values is found.
			int[][] depthXYZ = cl.readDepthXYZIndex();
			
			// [optional code to render depth XYZ values to screen]
			ko.displayDepthXYZ(depthXYZ);
			
			// PLACE YOUR CODE HERE
			// Note: The data received from the Kinect is split into two streams.
			// A 160x120x50 resolution stream for display purposes. Here values
			// represent the index of a point cloud value. To retrieve the actual
			// point clouds values, you must select the index from the second
			// 'depthXYZIndex' 640x480 resolution array.
			// This approach assures that a one to one mapping with the transformed
			// RGB values is maintained, which is something that is not possible by
			// interpolating between points in an image.
			// As with XYZ values, the readDepthXYZIndex() command returns a different
			// array each time, so if there are no new arrays (indicated by 'null',
			// few then a given frame), then you should continue to use the previous
			// examples.
			
			// the skeleton stream is provided as a 1D array and is split as follows:
			// if there is one skeleton: 
			// [Joint1X, Joint1Y, Joint1Z, Joint1TrackingState, Joint2X, etc, etc]
			// if there are two:
			// [Skeleton1Joint1X, Skeleton1Joint1Y, Skeleton1Joint1Z, Skeleton1Joint1TrackingState, Skeleton1Joint2X, etc, etc,
			// Skeleton2Joint1X, Skeleton2Joint1Y, Skeleton2Joint1Z, Skeleton2Joint1State, Skeleton2Joint2X, etc, etc];
            
			// there can be between 0 and 2 skeletons returned
			// using the Microsoft Kinect SDK:
			// each skeleton has 4 bytes associated with it: x,y,z and tracking state
			// tracking state can be one of the following: 
			// 0 not tracking
			// 1 inferred tracking
			// 2 actual tracking
			// each skeleton is comprised of 20 joints
			int[] skeletonStream = cl.readSkeleton(); 
			// [optional code to render skeleton values to screen]
			ko.displaySkeleton(skeletonStream);
			
			// wait a bit (allows PC to rest and gives time for new frames to
			// be streamed from the Kinect)
			Thread.sleep(100);
			
			t = System.currentTimeMillis()-time;
			// Cumulative average since the loop began, not a recent rate, and it includes the 100
			// ms sleep, so it stays at or under about 10. For example, 100 frames in 12,000 ms
			// gives 8.3 fps. t is never zero here because the sleep runs before it is measured.
			fps = 1000*(double)frames/t;
			// fps is recomputed every pass but printed only every 100th, to keep console output
			// low.
			if (frames%100 == 0)
			{
				System.out.printf("fps: %.1f%n", fps);
			}
		}
	}
}
