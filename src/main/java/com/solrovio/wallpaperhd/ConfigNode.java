package com.solrovio.wallpaperhd;

/**
 * Plain field holder for the remote config node: the config and its version.
 */
public class ConfigNode {

	public RemoteConfig brokeback;

	public long saroj;

}
