/*
 * Extracts a zip archive at zipPath/zipName into destFolderPath, one entry at a time. Each entry
 * name goes through entryFile, which compares canonical paths and rejects a name that would land
 * outside the destination, such as ../x, with an IOException. Extraction stops there, and the
 * entries written so far stay on disk.
 */
package com.torrirel.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipExtractor {

	
	private Context context;
	private int bufferSize = 1024;

	public ZipExtractor(Context ctx) {
		this.context = ctx;
	}

	public void unzip(String zipName, String destFolderPath,String zipPath) throws IOException {
		byte[] buffer = new byte[4096];
		String zipFile = zipPath+"/"+ zipName;
		String zipTargetPath = destFolderPath + "/";
		File f = new File(zipTargetPath);
		if(!f.exists())
			f.mkdir();
		try (ZipInputStream zin = new ZipInputStream(new FileInputStream(zipFile))) {
			File destDir = new File(zipTargetPath);
			// Directory entries become folders; file entries are copied through a 4096-byte
			// buffer, into their folders, which are made when the archive has no entries of their
			// own.
			for(ZipEntry ze=null; (ze = zin.getNextEntry()) != null; ) {
				if(ze.isDirectory()) {
					f = entryFile(destDir, ze.getName());
					f.mkdir();
				}
				else {
					File out = entryFile(destDir, ze.getName());
					out.getParentFile().mkdirs();
					try (FileOutputStream fout = new FileOutputStream(out)) {
						// Reading stops at -1, which marks the end of the current entry, not of
						// the archive.
						for(int len=0; (len=zin.read(buffer, 0, buffer.length))!= -1;) {
							fout.write(buffer, 0, len);
						}
						zin.closeEntry();
					}
				}
			}
		}
	}

	private File entryFile(File destDir, String entryName) throws IOException {
		File target = new File(destDir, entryName);
		String destPath = destDir.getCanonicalPath();
		String targetPath = target.getCanonicalPath();
		// The separator is appended so that a sibling such as /data/out2 does not pass as lying
		// inside /data/out; the entry may also resolve to the folder itself.
		String prefix = destPath.endsWith(File.separator) ? destPath : destPath + File.separator;
		if (!targetPath.equals(destPath) && !targetPath.startsWith(prefix)) {
			throw new IOException("Zip entry is outside of the target folder: " + entryName);
		}
		return target;
	}
}
