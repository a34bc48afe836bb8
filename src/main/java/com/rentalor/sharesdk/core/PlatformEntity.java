/*
 * Fixed set of supported platforms, each with the numeric id that travels as "platform" between
 * the hook activity and its callers.
 */
package com.rentalor.sharesdk.core;

/**
 * 第三方平台
 */
public enum PlatformEntity {
	WECHAT(1), WECHAT_TIMELINE(2), QQ(3), QZONE(4);

	public final int id;

	PlatformEntity(int id) {
		this.id = id;
	}

	/**
	 * Null for an unknown id.
	 */
	public static PlatformEntity findPlatformById(int id) {
		// Linear scan over values(); for example 3 gives QQ, while 0 or 5 gives null.
		for (PlatformEntity entity : values()) {
			if (entity.id == id) {
				return entity;
			}
		}
		return null;
	}
}
