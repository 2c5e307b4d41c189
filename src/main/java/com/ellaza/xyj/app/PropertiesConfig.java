/*
 * Keeps key/value settings in an XML properties file, with one shared instance per path string.
 * getInstance caches instances in a static map under the class lock. The constructor resolves the
 * file and loads it if it exists. get reads a key and setProperty rewrites the whole file. Load
 * and save errors are printed and swallowed: a failed load leaves the set empty, and a failed save
 * keeps the value only in memory.
 */
package com.ellaza.xyj.app;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * 保存在文件中的配置 (XML格式的Properties)
 */
public class PropertiesConfig {

	private static final String SDCARD = "/sdcard/";
	/**
	 * Keyed by the path exactly as passed, before the /sdcard/ mapping, so two spellings of one
	 * file give two instances, each with its own Properties.
	 */
	private static Map<String, PropertiesConfig> instances = new HashMap<String, PropertiesConfig>();

	private final File file;
	private final Properties props = new Properties();

	public static synchronized PropertiesConfig getInstance(String path) {
		PropertiesConfig config = instances.get(path);
		if (config == null) {
			config = new PropertiesConfig(path);
			instances.put(path, config);
		}
		return config;
	}

	private PropertiesConfig(String path) {
		// /sdcard 下的配置放在应用自己的文件目录, 别的应用不能改写
		file = path.startsWith(SDCARD)
				? new File(MyApp.getInstance().getFilesDir(), path.substring(SDCARD.length()))
				: new File(path);
		// With no file, props stays empty and every get returns "".
		if (file.exists()) {
			InputStream in = null;
			try {
				in = new FileInputStream(file);
				props.loadFromXML(in);
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				close(in);
			}
		}
	}

	/**
	 * @return 配置值, 没有时为""
	 */
	public Object get(String key) {
		return props.getProperty(key, "");
	}

	/** 设置并保存到文件 */
	public void setProperty(String key, String value) {
		props.setProperty(key, value);
		OutputStream out = null;
		try {
			// Creates the files directory, or a subfolder such as files/a for "/sdcard/a/b.xml",
			// before the write.
			file.getParentFile().mkdirs();
			out = new FileOutputStream(file);
			props.storeToXML(out, null, "UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			close(out);
		}
	}

	private static void close(java.io.Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException e) {
			}
		}
	}
}
