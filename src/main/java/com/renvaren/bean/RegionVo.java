/*
 * Serializable, cloneable region record with an id, a name and a list of CommunityVo. clone gives
 * a separate list that holds the same elements.
 */
package com.renvaren.bean;

import com.renvaren.utils.CollectionUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RegionVo extends ReflectiveBean implements Serializable,Cloneable {
	/**
	 * Fixed so that serialized instances stay readable after compatible changes to the class.
	 */
	private static final long serialVersionUID = -3159724480681842461L;

	public RegionVo() {
	}

	public RegionVo(String id) {
		this.id = id;
	}

	private String id;

	private String regionName;

	private List<CommunityVo> communityVos = new ArrayList<CommunityVo>();

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getRegionName() {
		return regionName;
	}

	public void setRegionName(String regionName) {
		this.regionName = regionName;
	}

	public List<CommunityVo> getCommunityVos() {
		return communityVos;
	}

	public void setCommunityVos(List<CommunityVo> communityVos) {
		this.communityVos = communityVos;
	}

	@Override
	public RegionVo clone() {
		RegionVo copy = new RegionVo();
		copy.setId(this.id);
		copy.setRegionName(this.regionName);
		// The copy gets its own list with the same CommunityVo references. With two communities,
		// adding to the copy's list leaves the original at two, but editing one community shows in
		// both objects.
		List<CommunityVo> list = new ArrayList<CommunityVo>();
		if (!CollectionUtils.isEmpty(communityVos)) {
			for (CommunityVo communityVo : communityVos) {
				list.add(communityVo);
			}
		}
		copy.setCommunityVos(list);
		return copy;
	}

}
