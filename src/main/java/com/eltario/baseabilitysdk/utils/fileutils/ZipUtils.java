/*
 * Extracts a zip archive onto disk, keeping only entries whose path ends in a listed web or image
 * suffix and whose canonical path stays under the target subdirectory. Both unZip overloads run
 * the same loop: build each entry's output path, test it with filter and isInside, create parent
 * folders, then copy the entry through a 2048-byte buffer. They differ only in where the output
 * root comes from. Any IOException ends the loop and yields false, and files already written stay
 * on disk.
 */
package com.eltario.baseabilitysdk.utils.fileutils;

import android.util.Log;

import com.file.zip.ZipEntry;
import com.file.zip.ZipFile;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

public class ZipUtils {
    /**
     * Size in bytes of both the read buffer and the BufferedOutputStream buffer.
     */
    private static final int buffer = 2048;
    /**
     * 解压zip文件
     * @param path 解压目录下的子路径
     * @param zipName zip文件路径
     * @param unZipNames 解压目录
     * @return 是否解压成功
     */
    @SuppressWarnings("rawtypes")
	public static boolean unZip(String path,String zipName,String unZipNames) {
    	boolean isReturn = false;
    	ZipFile zipFile=null;
    	try {
			zipFile=new ZipFile(zipName,"GBK");
			Enumeration e=zipFile.getEntries();
	        ZipEntry zipEntry=null;
	        while(e.hasMoreElements()){
	            byte[] read=new byte[buffer];
	            zipEntry=(ZipEntry)e.nextElement();
	            // Entry names use '/', so they are split and rejoined with File.separator under
	            // path; e.g. path "www", unZipNames "/data/x" and entry "img/a.png" give
	            // "/data/x/www/img/a.png". A directory entry "img/" splits to just "img" and then
	            // fails filter.
	            String [] dirs=zipEntry.getName().split("/");
	            String dirTemp =path;
	            for (int i = 0; i < dirs.length; i++) {
	            	dirTemp+=File.separator+dirs[i];
				}
	            String name =unZipNames + File.separator+dirTemp;
	            // Entries failing either check are skipped without notice; an entry such as
	            // "../b.js" resolves outside unZipNames/path and is not written. isInside can
	            // throw IOException, which ends the whole extraction.
	            if(filter(name) && isInside(new File(unZipNames + File.separator + path), new File(name))){
	            	File temp=new File(name.substring(0,name.lastIndexOf(File.separator)));
	            	if(!temp.exists()){
	            		temp.mkdirs();
	            	}
		            File newFile=new File(name);
		            InputStream is=zipFile.getInputStream(zipEntry);
		            FileOutputStream fos=null;
		            try {
		            fos=new FileOutputStream(newFile);

		            BufferedOutputStream bos=new BufferedOutputStream(fos,buffer);
		            int len=-1;
		            try {
		            	while((len=is.read(read))>-1){
							bos.write(read, 0, len);
						}
					} catch (Exception e2) {
						// The partial file is deleted and the error rethrown as IOException, so
						// the remaining entries are not extracted.
						Log.e("ZipUtils", "file damage : "+newFile.getAbsolutePath());
						fos.close();
						newFile.delete();
						throw new IOException(e2);
					}
		            bos.flush();
		            } finally {
		            	try {
		            		if(fos!=null){
		            			fos.close();
		            		}
		            	} finally {
		            		is.close();
		            	}
		            }
	            }

	        }
	        zipFile.close();
	        Log.i("TEST", "UnZip is OK");
	        isReturn = true;
		} catch (IOException e) {
		} finally {
			if(zipFile!=null){
				try {
					zipFile.close();
				} catch (IOException e3) {
				}
			}
		}
		return isReturn;
	}
    /**
     * 解压zip文件到zip文件所在目录
     * @param path 解压目录下的子路径
     * @param zipName zip文件路径
     * @return 是否解压成功
     */
    @SuppressWarnings("rawtypes")
    public static boolean unZip(String path,String zipName) {
    	boolean isReturn = false;
    	// Output root is the zip's own folder, e.g. "/sdcard/dl/a.zip" gives "/sdcard/dl"; without
    	// File.separator in zipName, substring(0, -1) throws StringIndexOutOfBoundsException,
    	// which is not caught.
    	String unZipNames = zipName.substring(0,zipName.lastIndexOf(File.separator));
    	ZipFile zipFile=null;
    	try {
    		zipFile=new ZipFile(zipName,"GBK");
    		Enumeration e=zipFile.getEntries();
    		ZipEntry zipEntry=null;
    		while(e.hasMoreElements()){
    			byte[] read=new byte[buffer];
    			zipEntry=(ZipEntry)e.nextElement();
    			String [] dirs=zipEntry.getName().split("/");
    			String dirTemp =path;
    			for (int i = 0; i < dirs.length; i++) {
    				dirTemp+=File.separator+dirs[i];
    			}
    			String name =unZipNames + File.separator+dirTemp;
    			if(filter(name) && isInside(new File(unZipNames + File.separator + path), new File(name))){
    				File temp=new File(name.substring(0,name.lastIndexOf(File.separator)));
    				if(!temp.exists()){
    					temp.mkdirs();
    				}
    				File newFile=new File(name);
    				InputStream is=zipFile.getInputStream(zipEntry);
    				FileOutputStream fos=null;
    				try {
    				fos=new FileOutputStream(newFile);
    				
    				BufferedOutputStream bos=new BufferedOutputStream(fos,buffer);
    				int len=-1;
    				try {
    					while((len=is.read(read))>-1){
    						bos.write(read, 0, len);
    					}
    				} catch (Exception e2) {
    					Log.e("ZipUtils", "file damage : "+newFile.getAbsolutePath());
    					fos.close();
    					newFile.delete();
    					throw new IOException(e2);
    				}
    				bos.flush();
    				} finally {
    					try {
    						if(fos!=null){
    							fos.close();
    						}
    					} finally {
    						is.close();
    					}
    				}
    			}
    			
    		}
    		zipFile.close();
    		Log.i("TEST", "UnZip is OK");
    		isReturn = true;
    	} catch (IOException e) {
    	} finally {
    		if(zipFile!=null){
    			try {
    				zipFile.close();
    			} catch (IOException e3) {
    			}
    		}
    	}
    	return isReturn;
    }
	/**
	 * The trailing separator makes "/data/x/www2/f.js" fail for base "/data/x/www", which a bare
	 * prefix test would accept.
	 */
	private static boolean isInside(File baseDir, File file) throws IOException {
		String base = baseDir.getCanonicalPath();
		String target = file.getCanonicalPath();
		String prefix = base.endsWith(File.separator) ? base : base + File.separator;
		return target.startsWith(prefix);
	}
	/**
	 * Case-sensitive suffix test on the whole path: "a/b.png" passes, "a/b.PNG" and "a/b.jpeg" do
	 * not.
	 */
	public static boolean filter(String name){
		List<String> list=new ArrayList<String>();
		list.add(".jpg");
		list.add(".gif");
		list.add(".bmp");
		list.add(".png");
		list.add(".html");
		list.add(".css");
		list.add(".js");
		list.add(".json");
		list.add(".scss");
		list.add(".svg");
		list.add(".ttf");
		list.add(".eot");
		list.add(".woff");
		list.add(".txt");
		for (String str : list) {
			if(name.endsWith(str)){
				return true;
			}
		}
		return false;
	}
}
