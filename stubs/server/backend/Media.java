// Part of the stand-in for the service's backend (BackendServer).
package backend;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import javax.imageio.ImageIO;

/** Placeholder media: a solid image coloured by its name, a short silent sound, a stub video. */
final class Media
{
	private Media()
	{
	}

	static boolean isMedia(String name)
	{
		return name != null && name.matches("[A-Za-z0-9_.-]+\\.(jpg|jpeg|png|gif|3gp|3gpp|mp3|mp4|amr|wav|apk)");
	}

	static String type(String name)
	{
		String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
		switch (ext)
		{
			case "jpg": case "jpeg": return "image/jpeg";
			case "png": return "image/png";
			case "gif": return "image/gif";
			case "3gp": case "3gpp": return "video/3gpp";
			case "mp4": return "video/mp4";
			case "mp3": return "audio/mpeg";
			case "amr": return "audio/amr";
			case "wav": return "audio/wav";
			case "apk": return "application/vnd.android.package-archive";
			default: return "application/octet-stream";
		}
	}

	static byte[] placeholder(String name)
	{
		String type = type(name);
		if (type.startsWith("image/"))
			return image(name, type.substring(6).replace("jpeg", "jpg"));
		return sound(name);
	}

	private static byte[] image(String name, String format)
	{
		BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
		int rgb = Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.5f, 0.9f);
		for (int y = 0; y < 64; y++)
			for (int x = 0; x < 64; x++)
				img.setRGB(x, y, rgb);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try
		{
			ImageIO.write(img, format, out);
		}
		catch (IOException e)
		{
			throw new IllegalStateException(e);
		}
		return out.toByteArray();
	}

	/** Half a second of 8 kHz 8-bit mono silence as a WAV file (also stands for video and other files). */
	private static byte[] sound(String name)
	{
		int samples = 4000;
		ByteBuffer b = ByteBuffer.allocate(44 + samples).order(ByteOrder.LITTLE_ENDIAN);
		b.put("RIFF".getBytes()).putInt(36 + samples).put("WAVEfmt ".getBytes()).putInt(16)
				.putShort((short) 1).putShort((short) 1).putInt(8000).putInt(8000)
				.putShort((short) 1).putShort((short) 8).put("data".getBytes()).putInt(samples);
		for (int i = 0; i < samples; i++)
			b.put((byte) 128);
		return b.array();
	}
}
