/*
 * Plain data holder of five public long and twelve public String fields, with no logic.
 */
package com.solrovio.wallpaperhd;

public class RemoteConfig {

	public long 
	hustler,
    upskirts,
	docket,
	ranajit,
	monte;
	
	public String 
	trailing,
	timers,
	vishram,
	fungi,
	fans11,
		fans12,
	fans21,
		fans22,
	fans31,
		fans32,
	fans41,
		fans42;
	
}
