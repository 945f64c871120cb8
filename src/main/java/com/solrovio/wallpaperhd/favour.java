package com.solrovio.wallpaperhd;

/**
 * Plain field holder for the remote config node: the config and its version.
 */
public class favour {

	public submitting brokeback;

	public long saroj;

}
