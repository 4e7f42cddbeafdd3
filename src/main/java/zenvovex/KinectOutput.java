/*
 * Shows Kinect data in four Swing windows, each a View owning a fixed-size RGB image inside a
 * label. setImage copies a whole pixel frame in. displayDepthXYZ and displaySkeleton wipe a
 * 320x240 area and then project 3D points through the View's tilt, turn and distance.
 * convertDepthToImage builds the flat grey array that setImage takes.
 */
package zenvovex;

import java.awt.*;
import java.awt.image.BufferedImage;
import java.util.Arrays;
import javax.swing.*;

// A window for each Kinect output
public class KinectOutput
{
	public View depth = new View("depth", 160, 120);
	public View rgb = new View("rgb", 640, 480);
	public View depthXYZ = new View("depthXYZ", 320, 240);
	public View skeleton = new View("skeleton", 320, 240);

	static class View extends JLabel
	{
		BufferedImage image;
		/**
		 * Angles are in radians, set by setViewParameters; left at zero, points are not rotated.
		 */
		double tilt, turn, distance;

		View(String title, int width, int height)
		{
			image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
			setIcon(new ImageIcon(image));
			JFrame frame = new JFrame(title);
			frame.add(this);
			frame.pack();
			frame.setLocationByPlatform(true);
			frame.setVisible(true);
		}

		// degrees about the point distance (mm) ahead
		void setViewParameters(double tilt, double turn, double distance)
		{
			this.tilt = Math.toRadians(tilt);
			this.turn = Math.toRadians(turn);
			this.distance = distance;
		}

		Graphics clear()
		{
			Graphics g = image.getGraphics();
			g.clearRect(0, 0, 320, 240);
			return g;
		}

		// draws a point (mm) as seen from the Kinect, 320x240
		void draw(Graphics g, int x, int y, int z)
		{
			// Moves the pivot at distance to the origin, rotates by turn about the vertical axis
			// and then by tilt, moves it back, and projects with a 320-pixel focal length about
			// (160,120); e.g. (500,0,2000) with no rotation lands at (240,120).
			double z1 = z - distance, x1 = x*Math.cos(turn) + z1*Math.sin(turn);
			z1 = z1*Math.cos(turn) - x*Math.sin(turn);
			double y1 = y*Math.cos(tilt) - z1*Math.sin(tilt);
			z1 = z1*Math.cos(tilt) + y*Math.sin(tilt) + distance;
			// Points at or behind the eye are skipped.
			if (z1 > 0)
			{
				g.fillRect((int)(160 + x1*320/z1), (int)(120 - y1*320/z1), 2, 2);
			}
		}
	}

	public void setImage(View view, int[] pixels)
	{
		int w = view.image.getWidth();
		// pixels is row-major with a stride of the image width and must cover width*height.
		view.image.setRGB(0, 0, w, view.image.getHeight(), pixels, 0, w);
		view.repaint();
	}

	// nearer brighter, no reading black
	public static int[] convertDepthToImage(int[][] depthValues)
	{
		// e.g. 1000 gives 255-63=192, made grey 0xc0c0c0 by 0x10101; depths past 4000 clamp to
		// black.
		return Arrays.stream(depthValues).flatMapToInt(Arrays::stream).map(d -> d == 0 ? 0 : Math.max(0, 255 - d*255/4000)*0x10101).toArray();
	}

	public void displayDepthXYZ(int[][] points)
	{
		if (points != null)
		{
			Graphics g = depthXYZ.clear();
			for (int[] p : points)
			{
				g.setColor(new Color(p[3]));
				depthXYZ.draw(g, p[0], p[1], p[2]);
			}
			depthXYZ.repaint();
		}
	}

	// tracked joints white, inferred grey
	public void displaySkeleton(int[] stream)
	{
		Graphics g = skeleton.clear();
		for (int i = 0; i < stream.length; i += 4)
		{
			if (stream[i+3] > 0)
			{
				// State 0 joints are skipped; only state 2 is white.
				g.setColor(stream[i+3] == 2 ? Color.WHITE : Color.GRAY);
				skeleton.draw(g, stream[i], stream[i+1], stream[i+2]);
			}
		}
		skeleton.repaint();
	}
}
