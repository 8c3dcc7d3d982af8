package com.renvaren.bean;

import java.lang.reflect.Field;
import java.util.Comparator;

/**
 * 	比较Field属性, 用于排序Field
 */
final class FieldNameComparator implements Comparator {
	@Override
	public int compare(Object l, Object r) {
		// Both arguments must be Field instances, or the cast throws ClassCastException.
		return compareByName((Field) l, (Field) r);
	}

	/**
	 * 按属性名比较
	 * @param l
	 * @param r
	 * @return	0	相等
	 * 			-1 	l小于r
	 * 			1	l大于r
	 */
	public int compareByName(Field l, Field r) {
		// Collapses String.compareTo to -1, 0 or 1; for example "age" against "name" gives -1.
		return l.getName().compareTo(r.getName()) > 0 ? 1 
				: l.getName().compareTo(r.getName()) < 0 ? -1 : 0;
	}
}
