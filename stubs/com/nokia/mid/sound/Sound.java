// Stand-in for the Nokia UI API's Sound, which no registry serves. The phone's speaker is a device,
// so this keeps its tune and gain and plays nothing.
package com.nokia.mid.sound;

public class Sound
{
	public static final int FORMAT_TONE = 1;

	byte[] data;
	int gain;

	public Sound(byte[] data, int type)
	{
		this.data = data;
	}

	public void play(int loop)
	{
	}

	public void setGain(int gain)
	{
		this.gain = gain;
	}
}
