/*
 * Downloads a URL to a file over HttpURLConnection with up to three attempts, reporting progress
 * as a percentage to an optional listener. Helpers built on it download to a temp file, download
 * on a background thread into a context variable, or download a zip and extract it.
 * downloadFromURL reopens the destination for each attempt, so a retry overwrites partial data.
 * The temp-file helpers mark their files for deletion when the JVM exits. unzipFile creates the
 * destination folder and rejects entries whose canonical path lies outside it; ignoreExtractErrors
 * decides whether a failed entry is skipped or aborts the extraction.
 */
package com.calremex.install4j;

import com.install4j.api.Util;
import com.install4j.api.context.Context;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;


public class
Downloader
{
	/**
	 * Called after each chunk with a value from 0 to 100, and only when the total size is known.
	 */
	public interface
	DownloaderListener
	{
		public void
		reportProgress(
			int		percentage_complete );
	}
	
	/////////////
	
	public static boolean
	downloadFromURL(
		String		src_url,
		File		dst_file )
	{
		return( downloadFromURL( src_url, dst_file, null ));
	}
	
	public static boolean
	downloadFromURL(
		String					src_url,
		File					dst_file,
		DownloaderListener		listener )
	{
		OutputStream	os = null;
		InputStream		is = null;

		// Three attempts in all; each failure decrements this, and when it reaches zero the loop
		// ends and false is returned.
		int	retries = 3;
		
		while ( retries > 0 ){
		
			try{
				
				int prev_wr = 0;
				int written = 0;
				
				// The file is opened before connecting, so each attempt truncates whatever an
				// earlier attempt wrote.
				os = new BufferedOutputStream(new FileOutputStream(dst_file));
				
				
				URL url = new URL(src_url);
				
			    HttpURLConnection con = (HttpURLConnection) url.openConnection();
			    
			    // Connect and read each time out after 30 seconds; a timeout throws and counts as
			    // a failed attempt.
			    con.setConnectTimeout( 30*1000 );
			    con.setReadTimeout( 30*1000 );
			    
			    con.connect();
			    
			    // The status code is not checked here; for error statuses getInputStream throws,
			    // which ends the attempt.
			    con.getResponseCode();
		
		    	// getContentLength gives -1 when the length is unknown or too large for an int;
		    	// the raw header is then parsed as a long, and a malformed header fails the
		    	// attempt.
		    	long size = con.getContentLength();
		    	
		    	if ( size == -1 ){
				    String hdr = con.getHeaderField("content-length");
	
				    if ( hdr != null ){
				    	
				    	size = Long.parseLong( hdr );		    		
				    }
		    	}

			    is = con.getInputStream();
			    
				int read;
				
				byte[] buf = new byte[ 16384 ];
				
				while((read = is.read(buf)) != -1){
					
					os.write( buf, 0, read );
		
					written += read;
					
					// For example, 4194304 of 8388608 bytes gives 4194304*100/8388608 = 50; the
					// long cast keeps written*100 from overflowing an int once more than about 21
					// MB have been written.
					if ( listener != null && size > 0 ){
						listener.reportProgress((int)((long) written * 100 / size));
					}
					
					if ( written - prev_wr >= 256*1024 ){
			            
						prev_wr = written;
					}
				}
		           				
				// A failed final write fails the attempt, so a truncated file is not reported as done.
				os.close();
				
				return( true );
		
			}catch( Throwable t ){
				
				// Throwable is caught so that errors of any kind lead to another attempt rather
				// than escaping.
				t.printStackTrace();
				
				retries--;
				
				Util.logInfo( null, "Failed to download " + src_url + " retrying (" + retries + ")" );
				
			}finally{
				
				// Streams are closed after every attempt, successful or not; here close errors are
				// ignored (a successful attempt has closed its output already).
				try{
					if ( is != null ){
						is.close();
					}
				}catch (Throwable e ){
				}
				
				try{
					if ( os != null ){
						os.close();
					}
				}catch (Throwable e ){
				}
			}
		}
		
		return( false );
	}
	
	  /**
	   *
	   * @return File (NULL on error)
	   */
	public static File
	downloadToTempFile(
		String		dl_url,
		String		name_prefix )
	{
		return( downloadToTempFile( dl_url, name_prefix, null ));
	}
	
	public static File
	downloadToTempFile(
		String				dl_url,
		String				name_prefix,
		DownloaderListener	listener )
	{
		return( downloadToTempFile( dl_url, name_prefix, null, listener ));
	}
	
	public static File
	downloadToTempFile(
		String				dl_url,
		String				name_prefix,
		String				name_postfix,
		DownloaderListener	listener )
	{
		try {
		      // A null postfix gives the default ".tmp" suffix, and createTempFile rejects
		      // prefixes shorter than three characters.
		      File tmp = File.createTempFile(name_prefix, name_postfix);
		      
		      boolean dl_ok = downloadFromURL( dl_url, tmp, listener );

		      // deleteOnExit is set only when the download succeeds; a failure returns null.
		      if (dl_ok) {
		        tmp.deleteOnExit();
		        return tmp;
		      }
		    } catch (Throwable t) {
		      t.printStackTrace();
		    }
		    return null;		
	}
	
	public static void
	asyncDownloadToTempFile(
		final String 	dl_url,
		final String 	name_ext,
		final String 	result_var, 
		final Context 	context )
	{
		Thread t = new Thread(
			new Runnable() {
				
				@Override
				public void run() {
					// On failure the result variable is left unset, so callers can tell that the
					// download succeeded only by the variable appearing.
					File f = Downloader.downloadToTempFile(dl_url, "vzf-", name_ext, null );
					if ( f != null && f.exists()) {
						context.setVariable(result_var, f);
					}
				}
				
			}, "AsyncDownload" );
		// A daemon thread, so an unfinished download does not keep the JVM alive.
		t.setDaemon(true);
		t.start();
	}
	
	public static boolean
	downloadAndExtract(
		String		src_url,
		String		dst_path,
		boolean		ignoreExtractErrors,
		DownloaderListener	listener )
	{
		System.out.println( "\ndownloadAndExtract: [" + src_url + "] --> [" + dst_path + "] ..." );

		try {
	        // The temp file is named after the last URL path segment with a ".tmp" suffix and is
	        // deleted on exit.
	        File tmp =  getTempFileFromUrl(src_url);
	        
	        boolean dl_ok = downloadFromURL( src_url, tmp, listener );
	        if ( !dl_ok ) {
	            System.out.println( "download failed" );
	            return false;
	        }
	        
	        
	        boolean uz_ok = unzipFile( tmp, dst_path, ignoreExtractErrors );
	        if ( uz_ok ) {
	            return true;
	        } else {
	            System.out.println( "unzip failed" );
	            return false;
	        }
		} catch (Throwable t) {
		    t.printStackTrace();
		}
		
		return false;
	}

	/**
   * Creates a temp folder that is auto deleted when the JVM exits. Uses the
   * java temp folder
   *
   * @return File to the folder
   */
	public static File
  createTempFolder()
  {
    File tempFolder = null;
    try {
      final File tempFile = File.createTempFile( "VuzeInstaller", "dir" );
      System.out.println( "Created " + tempFile + " as temp file, trying to reuse as a folder" );
      // createTempFile yields a unique name; deleting the file and making a directory of the same
      // name reuses that name for a folder.
      if (tempFile.delete() && tempFile.mkdir() ) {
        tempFolder = tempFile;
      } else {
        System.out.println( "Could not re-use " + tempFile + " as a temp folder" );
        // The fallback folder name is the same prefix followed by the current time in
        // milliseconds, placed in the same temp directory.
        tempFolder = new File( tempFile.getParent(), "VuzeInstaller" + System.currentTimeMillis() );
        if ( !tempFolder.mkdir() ) {
          System.out.println( "Failed to create " + tempFolder + " aborting temp folder creation" );
          return null;
        }
      }

    } catch ( Exception e ) {
      e.printStackTrace();
      return null;
    }
    // deleteOnExit removes the folder only if it is empty when the JVM exits.
    tempFolder.deleteOnExit();
    return tempFolder;
  }

  public static File getTempFileFromUrl(String url) throws IOException {
    return getTempFileFromUrl(url, ".tmp");  
  }


  public static File getTempFileFromUrl(String url, String extension) throws IOException {
    // Takes everything after the last slash, so a URL ending in /files/setup.zip gives the prefix
    // setup.zip; a URL with no slash uses the whole string.
    String filename = url.substring(url.lastIndexOf('/') + 1);
    File tmp =  File.createTempFile(filename,extension);
    tmp.deleteOnExit();
    return tmp;
  }

  public static boolean unzipFile(File src_file, String dst_path, boolean ignoreExtractErrors) {

	    System.out.println( "\nunzipFile: [" + src_file + "] --> [" + dst_path + "\\] ..." );
	    
	    ZipInputStream in 	= null;

	    try{

			// mkdir dst_path in case it didn't exist already.
			File d = new File( dst_path );
			// The destination is created first because its canonical path is the boundary each
			// entry is checked against.
			if( !d.exists() ){
		       if ( !d.mkdirs() ){
			        throw new IOException( "Unable to create parent directory [" + d + "]" );
		       }
			}
			
	    	in = new ZipInputStream(new BufferedInputStream( new FileInputStream( src_file )));

			ZipEntry entry;

			while ((entry = in.getNextEntry()) != null) {
				
				byte[] data = new byte[4096];
				File dst = new File(dst_path, entry.getName());
				// refuse entries that would be written outside the destination folder
				if ( !dst.getCanonicalPath().startsWith( d.getCanonicalPath() + File.separator )){
					throw new IOException( "Invalid zip entry [" + entry.getName() + "]" );
				}
				if(entry.isDirectory()){
				 	System.out.println( "Creating   [" + dst+'\\' + "]." );
				    if(!dst.exists()){
				        if ( !dst.mkdirs() ){
					        throw new IOException( "Unable to create directory [" + dst + "]" );
				        }
				    }
				    continue;				    
				}
									
			    File dstParent = dst.getParentFile();
			    
			    // Parents are created for file entries that have no directory entry before them.
			    if( !dstParent.exists() ){
			 	   System.out.println( "Creating   [" + dstParent+'\\' + "]." );
				    if ( !dstParent.mkdirs() ){
					    throw new IOException( "Unable to create directory [" + dstParent + "]" );
				    }
			    }
					
				System.out.print ( "Extracting [" + dst + "] ..." );			    
				
				// in.read returns -1 at the end of the current entry, not the whole archive, so
				// each loop copies exactly one entry.
				try (BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(dst))){
				    int count;
				    while ((count = in.read(data)) != -1) {
				        out.write(data, 0, count);
				    }
		            out.flush();
		            out.close();
		            System.out.println( "  OK." );
				}catch (Exception e) {
					System.out.println( " Failed :  "+ e.toString() );
					// With ignoreExtractErrors a failed entry is skipped and any partial file
					// stays; otherwise the exception reaches the outer catch and the method
					// returns false.
					if (ignoreExtractErrors) {
						continue;
					} else {
						throw e;
					}
				}
			}
			System.out.println( "Extraction completed." );
		    return true;
	    }catch( Throwable t ){
	    	t.printStackTrace();
	    	return false;
	    }finally{
			// in is null if creating the folder or opening the zip failed; the resulting exception
			// from close is swallowed here.
			try{
				in.close();
			}catch (Throwable e ){
			}
	    }
	}


}
