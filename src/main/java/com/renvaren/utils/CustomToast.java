/*
 * Toast helpers: plain text toasts that default to the short duration, a centered long toast
 * showing a caller-built view, and text toasts with an icon placed before the message. Overloads
 * without a Context fall back to the application instance from BaseApplication, so they can be
 * called where no Activity is at hand.
 */
package com.renvaren.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.renvaren.common.BaseApplication;

public class CustomToast {
    /**
     * Built from the view's own context and shown as-is, centered, for the long duration.
     */
    public static void showView(View contentView) {
        Toast toast = new Toast(contentView.getContext());
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(contentView);
        toast.show();
    }
    
    /**
     * Context-free overloads use the application context and the short duration.
     */
    public static void showText(String text) {
    	showText(BaseApplication.getInstance(), text);
    }
    
    public static void showText(int resId) {
    	showText(BaseApplication.getInstance(), resId);
    }
    
    public static void showText(Context context, String text) {
        showText(context, text, Toast.LENGTH_SHORT);
    }

    public static void showText(Context context, int resId) {
        showText(context, resId, Toast.LENGTH_SHORT);
    }
    
    public static void showText(Context context, String text, int duration) {
        Toast.makeText(context, text, duration).show();
    }
    
    public static void showText(Context context, int resId, int duration) {
        Toast.makeText(context, resId, duration).show();
    }
    
    
    //Icon
	public static void showWithIcon(int string_id,int icon_id) {
		showWithIcon(BaseApplication.getInstance(), string_id,icon_id);
	}
	public static void showWithIcon(Context context,int string_id,int icon_id) {
		showWithIcon(context,string_id,icon_id,Toast.LENGTH_SHORT);
	}
	/**
	 * The cast relies on makeText supplying a default view that is a ViewGroup; the icon is
	 * inserted at index 0 so it appears before the message text, and the toast is then centered.
	 */
	public static void showWithIcon(Context context,int string_id,int icon_id,int duration ) {
		Toast toast = Toast.makeText(context,string_id, duration);
		ViewGroup group = (ViewGroup)toast.getView();
		ImageView image = new ImageView(context);
		image.setImageResource(icon_id);
		group.addView(image,0);
		
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}
	
	
	public static void showWithIcon(String text,int icon_id) {
		showWithIcon(BaseApplication.getInstance(), text,icon_id);
	}
	public static void showWithIcon(Context context,String text,int icon_id) {
		showWithIcon(context,text,icon_id,Toast.LENGTH_SHORT);
	}
	/**
	 * Same as the resource-id version, but for a literal message.
	 */
	public static void showWithIcon(Context context,String text,int icon_id,int duration ) {
		Toast toast = Toast.makeText(context,text, duration);
		ViewGroup group = (ViewGroup)toast.getView();
		ImageView image = new ImageView(context);
		image.setImageResource(icon_id);
		group.addView(image,0);
		
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}
}
