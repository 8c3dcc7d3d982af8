/*
 * Plain Serializable holder of nine string attributes, each one available both as a public field
 * and through a getter and setter pair.
 */
package com.renvaren.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization computes one from the shape of the class,
 * and changing its members makes instances serialized earlier unreadable.
 */
public class DiscussLabel implements Serializable {

	public String Label_id;
	public String Label_cat;
	public String Labelcon_id;
	public String Labelcon;
	public String Label_name;
	public String Label_type;
	public String Waiter_id;
	public String user_id;
	public String labeltime;
	public String getLabel_cat() {
		return Label_cat;
	}
	/**
	 * The parameter names differ from the field names only in case, so a bare assignment sets the
	 * field. setUser_id needs this. because its parameter has the same name as its field.
	 */
	public void setLabel_cat(String label_cat) {
		Label_cat = label_cat;
	}
	public String getLabelcon_id() {
		return Labelcon_id;
	}
	public void setLabelcon_id(String labelcon_id) {
		Labelcon_id = labelcon_id;
	}
	public String getWaiter_id() {
		return Waiter_id;
	}
	public void setWaiter_id(String waiter_id) {
		Waiter_id = waiter_id;
	}
	public String getUser_id() {
		return user_id;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	public String getLabeltime() {
		return labeltime;
	}
	public void setLabeltime(String labeltime) {
		this.labeltime = labeltime;
	}
	public String getLabel_type() {
		return Label_type;
	}
	public void setLabel_type(String label_type) {
		Label_type = label_type;
	}
	public String getLabelcon() {
		return Labelcon;
	}
	public void setLabelcon(String labelcon) {
		Labelcon = labelcon;
	}
	public String getLabel_name() {
		return Label_name;
	}
	public void setLabel_name( String label_name) {
		Label_name = label_name;
	}
	public String getLabel_id() {
		return Label_id;
	}
	public void setLabel_id(String label_id) {
		Label_id = label_id;
	}

}
