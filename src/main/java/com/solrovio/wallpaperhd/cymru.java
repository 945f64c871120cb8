package com.solrovio.wallpaperhd;

/**
 * One ad slot read from a config string of eight comma-separated fields: network name, placement
 * id, wait time in ms, daily impression cap, daily click cap, calls before the first show, rotation
 * and session share. A string with fewer fields leaves zeros and empty strings, so no ad is asked
 * for.
 */
public class cymru {

	public String 
	balances = "",
	spelled = "";

	public long 
	martinez,
	veteran,
	customised,
	hurting,
	imitation,
	basically;

	public cymru(String slot) {
		String[] fields = slot.split(",");
		if (fields.length < 8)
			return;
		balances = fields[0].trim();
		spelled = fields[1].trim();
		martinez = Long.parseLong(fields[2].trim());
		veteran = Long.parseLong(fields[3].trim());
		customised = Long.parseLong(fields[4].trim());
		hurting = Long.parseLong(fields[5].trim());
		imitation = Long.parseLong(fields[6].trim());
		basically = Long.parseLong(fields[7].trim());
	}

}
