/*
 * Stand-in for the SDK's image ids of its notification ads, which the stand-in does not show.
 */
package com.dradalio.main;

public class ImageIds
{
	public static int imageId0;
	public static int imageId1;
	public static int imageId2;
	public static int imageId3;
	public static int imageId4;
	public static int imageId5;
	public static int imageId6;
}
