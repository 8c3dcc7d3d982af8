package com.renvaren.utils;

/**
 * 应用常量
 */
public class AppConstants {

	/**
	 * 上传头像前缩放到的最大宽高（像素）
	 */
	public static final float HEAD_IMAGE_SIZE = 200F;

}
