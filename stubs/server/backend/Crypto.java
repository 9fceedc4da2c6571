// Part of the stand-in for the service's backend (BackendServer).
package backend;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Reverses the app's AesEncryptor (AES/CBC/PKCS5Padding, key and IV = the bytes of its aes_key and
 * aes_init_vector strings, Base64). Both settings are read from the app's own strings.xml
 * (-Dbackend.strings, else src/main/res/values/strings.xml under the working directory).
 */
final class Crypto
{
	private static String key;
	private static String iv;

	private Crypto()
	{
	}

	private static synchronized void load() throws IOException
	{
		if (key != null)
			return;
		Path file = Paths.get(System.getProperty("backend.strings", "src/main/res/values/strings.xml"));
		NodeList strings = Seed.parse(file).getElementsByTagName("string");
		for (int i = 0; i < strings.getLength(); i++)
		{
			Element s = (Element) strings.item(i);
			if (s.getAttribute("name").equals("aes_key"))
				key = s.getTextContent();
			else if (s.getAttribute("name").equals("aes_init_vector"))
				iv = s.getTextContent();
		}
	}

	/** The plain text of a value the app encrypted (already URL-decoded), or null if it isn't one. */
	static String decrypt(String base64)
	{
		if (base64 == null)
			return null;
		try
		{
			load();
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
					new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
			return new String(cipher.doFinal(Base64.getMimeDecoder().decode(base64)), StandardCharsets.UTF_8);
		}
		catch (IOException e)
		{
			throw new IllegalStateException(e);
		}
		catch (Exception e)
		{
			return null;
		}
	}
}
