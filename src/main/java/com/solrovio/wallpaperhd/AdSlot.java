package com.solrovio.wallpaperhd;

/**
 * One ad slot read from a config string of eight comma-separated fields: network name, placement
 * id, wait time in ms, daily impression cap, daily click cap, calls before the first show, rotation
 * and session share. A string with fewer fields leaves zeros and empty strings, so no ad is asked
 * for.
 */
public class AdSlot {

	public String 
	network = "",
	placementId = "";

	public long 
	waitMillis,
	impressionCap,
	clickCap,
	callsBeforeFirst,
	rotation,
	sessionShare;

	public AdSlot(String slot) {
		String[] fields = slot.split(",");
		if (fields.length < 8)
			return;
		network = fields[0].trim();
		placementId = fields[1].trim();
		waitMillis = Long.parseLong(fields[2].trim());
		impressionCap = Long.parseLong(fields[3].trim());
		clickCap = Long.parseLong(fields[4].trim());
		callsBeforeFirst = Long.parseLong(fields[5].trim());
		rotation = Long.parseLong(fields[6].trim());
		sessionShare = Long.parseLong(fields[7].trim());
	}

}
