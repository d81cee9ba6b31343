package com.tellerel.gamesdk.beans;

/**
 * The login SDK's config.
 */
public class SdkConfig {
	public boolean smalluser;

	/** Whether adding sub-accounts is offered. */
	public boolean getSmalluser() {
		return smalluser;
	}
}
