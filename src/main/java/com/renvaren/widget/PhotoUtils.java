/*
 * Runs the photo flow of capture, pick, crop and compress. takePhoto, pickPhoto and cropPhoto each
 * start a system activity for a result under a fixed request code. takePhoto and cropPhoto first
 * store their output Uri in the static imageUriFromCamera or cropImageUri field, where a result
 * handler can read it afterwards. Output files come from newImageFile, in the app's picture folder
 * or in the cache folder when that folder is missing. fixImageRotation and scaleImageFile work on
 * local paths, which getRealPathFromUri derives from file or content Uris, and both write JPEGs
 * through save.
 */
package com.renvaren.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.renvaren.utils.CommonUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 拍照、从系统相册选图、裁剪和压缩图片。
 * 请求码：5001 拍照，5002 系统相册，5003 裁剪结果
 */
public class PhotoUtils {
	/** 拍照保存的图片 */
	public static Uri imageUriFromCamera;
	/** 裁剪后保存的图片 */
	public static Uri cropImageUri;

	/**
	 * 打开相机拍照，照片存到 imageUriFromCamera
	 */
	public static void takePhoto(Activity activity) {
		// The field is set before the camera starts, so it already names the file when result 5001
		// arrives. A second call overwrites it, so only the latest capture can be found.
		imageUriFromCamera = Uri.fromFile(newImageFile(activity, "camera"));
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUriFromCamera);
		activity.startActivityForResult(intent, 5001);
	}

	/**
	 * 打开系统相册选一张图
	 */
	public static void pickPhoto(Activity activity) {
		// ACTION_PICK on the external images table lets the user choose from the media library;
		// the chosen item's Uri comes back in the result of 5002.
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		intent.setType("image/*");
		activity.startActivityForResult(intent, 5002);
	}

	/**
	 * 按 1:1 裁剪（头像）
	 */
	public static void cropPhoto(Activity activity, Uri uri) {
		cropPhoto(activity, uri, new int[] { 1, 1 });
	}

	/**
	 * 裁剪图片，结果存到 cropImageUri
	 *
	 * @param aspect 宽高比，null 时不限
	 */
	public static void cropPhoto(Activity activity, Uri uri, int[] aspect) {
		// A new file for each crop, so an earlier crop result is never overwritten.
		cropImageUri = Uri.fromFile(newImageFile(activity, "crop"));
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		// With null aspect no ratio extras are sent and the crop box is free; a non-null array
		// must hold at least two entries.
		if (aspect != null) {
			intent.putExtra("aspectX", aspect[0]);
			intent.putExtra("aspectY", aspect[1]);
		}
		intent.putExtra("scale", true);
		// The cropped picture is asked for in the EXTRA_OUTPUT file, not as a bitmap inside the
		// result intent.
		intent.putExtra("return-data", false);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, cropImageUri);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		activity.startActivityForResult(intent, 5003);
	}

	/**
	 * 按照片的 EXIF 方向把它转正，写回原文件
	 */
	public static void fixImageRotation(Context context, Uri uri) {
		// A Uri whose path cannot be found is left as it is.
		String path = getRealPathFromUri(uri, context);
		if (path == null) {
			return;
		}
		int rotation = CommonUtils.getImageRotation(path);
		// Rotation 0 means the picture is already upright, so the file is not decoded or
		// rewritten.
		if (rotation == 0) {
			return;
		}
		Bitmap bitmap = CommonUtils.rotateBitmap(BitmapFactory.decodeFile(path), rotation);
		if (bitmap != null) {
			// The rotated bitmap replaces the original file at the same path, as JPEG quality 85.
			save(bitmap, new File(path));
		}
	}

	/**
	 * file 地址直接取路径，content 地址从媒体库查出文件路径
	 */
	public static String getRealPathFromUri(Uri uri, Context context) {
		if (uri == null) {
			return null;
		}
		// Content Uris are looked up in the media library's DATA column. If the cursor is null or
		// empty, the method falls through to uri.getPath().
		if ("content".equals(uri.getScheme())) {
			Cursor cursor = context.getContentResolver().query(uri,
					new String[] { MediaStore.Images.Media.DATA }, null, null, null);
			if (cursor != null) {
				try {
					if (cursor.moveToFirst()) {
						// The finally block closes the cursor before this value reaches the
						// caller.
						return cursor.getString(0);
					}
				} finally {
					cursor.close();
				}
			}
		}
		return uri.getPath();
	}

	/**
	 * 把图片缩到不超过 maxWidth x maxHeight，存成新的 JPEG 文件；无法解码时返回原文件
	 */
	public static File scaleImageFile(String path, float maxWidth, float maxHeight) {
		File source = new File(path);
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass reads only the image bounds, so no pixels are loaded yet.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sample = 1;
		// Doubles the sample while half the current sampled size still reaches the limit on either
		// side. Example: 4000x3000 with limit 1000x1000 goes 1→2→4 (4000/4=1000) and stops at 8
		// (500, 375), so it decodes at about 1000x750.
		while (options.outWidth / (sample * 2) >= maxWidth || options.outHeight / (sample * 2) >= maxHeight) {
			sample *= 2;
		}
		options = new BitmapFactory.Options();
		options.inSampleSize = sample;
		Bitmap bitmap = BitmapFactory.decodeFile(path, options);
		if (bitmap == null) {
			return source;
		}
		// Capped at 1 so small images are never enlarged. In the example above, min(1000/1000,
		// 1000/750) gives 1, so no extra scaling is done.
		float scale = Math.min(1f, Math.min(maxWidth / bitmap.getWidth(), maxHeight / bitmap.getHeight()));
		if (scale < 1f) {
			// Math.max(1, …) keeps each side at least one pixel after truncation.
			bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * scale)),
					Math.max(1, (int) (bitmap.getHeight() * scale)), true);
		}
		try {
			// Temp files go to the JVM temp folder. The source file is returned if the file cannot
			// be created or the write fails.
			File target = File.createTempFile("scaled_", ".jpg");
			return save(bitmap, target) ? target : source;
		} catch (IOException e) {
			e.printStackTrace();
			return source;
		}
	}

	/**
	 * Returns compress's result, or false on an IOException. The stream is closed in every case.
	 */
	private static boolean save(Bitmap bitmap, File file) {
		OutputStream out = null;
		try {
			out = new FileOutputStream(file);
			return bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	private static File newImageFile(Context context, String prefix) {
		// getExternalFilesDir can return null when external storage is unavailable.
		File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
		if (dir == null) {
			dir = context.getCacheDir();
		}
		dir.mkdirs();
		// The name is prefix, "_", the current millis and ".jpg", for example camera_<millis>.jpg.
		return new File(dir, prefix + "_" + System.currentTimeMillis() + ".jpg");
	}
}
