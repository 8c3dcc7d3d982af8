/*
 * Gives beans reflective Parcel support and a field-listing toString. writeFields and readFields
 * each take the object's own declared fields, skip static ones and sort the rest by name, so
 * values written by one line up with the other; the creator classes call readFields on a fresh
 * instance. toString instead walks the class chain.
 */
package com.renvaren.bean;

import android.os.Parcel;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.Comparator;

/**
 * 通过反射机制读写Parcel, 并且重写 toString()
 */
public abstract class ReflectiveBean {
	/**
	 * One shared name ordering for readFields and writeFields keeps the Parcel layout aligned on
	 * both sides.
	 */
	protected static Comparator<Field> mComparator = new FieldNameComparator();
	
	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer("{");
		
		appendFields(sb, this.getClass());
		// Drops the trailing comma; with no fields the buffer is just "{" and the result is "{}".
		// Fields a=1 and b=null give {a:1,b:null}.
		if(sb.length() > 1)
			sb.deleteCharAt(sb.length() - 1);
		
		return sb.append("}").toString();
	}
	
	private void appendFields(StringBuffer sb, Class clz) {
		// Recursion stops at Object, so superclass fields are listed before the subclass's own.
		if (clz.getSuperclass() != null && clz.getSuperclass() != Object.class) {
			this.appendFields(sb, clz.getSuperclass());
		}
		
		try {
			for (Field f : clz.getDeclaredFields()) {
				int modifiers = f.getModifiers();
				if (Modifier.toString(modifiers).contains("static"))
					continue;
				
				boolean accessible = f.isAccessible();
				f.setAccessible(true);
				sb.append(f.getName()).append(":").append(f.get(this) + "").append(",");
				f.setAccessible(accessible);
			}
			
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}

//---------------------------------------------------------------------//	
	//从Parcel中按属性名顺序读取各非静态属性的值
	public static void readFields(Parcel in, Object obj) {
		// Only fields declared on the runtime class are used, not inherited ones; writeFields
		// takes the same set.
		Field[] fields = obj.getClass().getDeclaredFields();
		
		Arrays.sort(fields, mComparator);	//按属性名称升序排序
		
		try {
			for (Field f : fields) {
				int modifiers = f.getModifiers();
				if (Modifier.toString(modifiers).contains("static"))
					continue;
				
				boolean accessible = f.isAccessible();
				f.setAccessible(true);
				// Each value is read in sorted-name order, so the sender must have written the
				// same fields in that same order, as writeFields does.
				f.set(obj, in.readValue(obj.getClass().getClassLoader()));
				f.setAccessible(accessible);
			}
			
		}
		catch (IllegalAccessException e) {
			// An access failure is only printed; the loop stops there, leaving later fields at
			// their defaults.
			e.printStackTrace();
		}
	}
	
	//按属性名顺序将各非静态属性的值写入Parcel
	protected void writeFields(Parcel out, Object obj) {
		Field[] fields = obj.getClass().getDeclaredFields();
		
		Arrays.sort(fields, mComparator);	//按属性名称升序排序
		
		try {
			for (Field f : fields) {
				int modifiers = f.getModifiers();
				if (Modifier.toString(modifiers).contains("static"))
					continue;

				boolean accessible = f.isAccessible();
				f.setAccessible(true);
				// Values are written in the same sorted order that readFields reads them back.
				out.writeValue(f.get(obj));
				f.setAccessible(accessible);
			}
			
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}
}
