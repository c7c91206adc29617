/*
 * Returns a drawable resource id picked at random from a fixed list; the constructor fills it with
 * five copies of action_logo, so every call returns that id.
 */
package com.drarenix.custom;

import com.drarenix.R;

import java.util.ArrayList;
import java.util.Random;

public class ImageName {

	private Random randNo;
	private ArrayList<Integer> imageName = new ArrayList<Integer>();

	public ImageName() {
		imageName.add(R.drawable.action_logo);
		imageName.add(R.drawable.action_logo);
		imageName.add(R.drawable.action_logo);
		imageName.add(R.drawable.action_logo);
		imageName.add(R.drawable.action_logo);

	}

	public int getImageId() {
		randNo = new Random();
		return imageName.get(randNo.nextInt(imageName.size()));
	}

}
