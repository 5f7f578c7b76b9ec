/*
 * Resolves a path string by trying the file system first, then the class path, then the raw string
 * itself.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

public final class ResourceLocator {
	
	public static String resolveFilePath(String path) {
		File file = new File(path);
		// An existing file wins over a class-path resource with the same name.
		if(file.exists()) {
			try {
				path = file.getCanonicalPath();
			} catch(IOException e) {
				// falls back to the given path
			}
			
			return path;
		} else {
			URL resource = findResource(path);
			if(resource != null) {
				// URL.getFile gives the path plus any query, still URL-encoded, of the resource
				// found by findResource.
				path = resource.getFile();
			}
			
			return path;
		}
	}
	
	public static URL findResource(String path) {
		ClassLoader loader = ResourceLocator.class.getClassLoader();
		// When this class has no class loader, the context loader is not tried either.
		if(loader == null) {
			return null;
		} else {
			URL loc = loader.getResource(path);
			if(loc == null) {
				loader = Thread.currentThread().getContextClassLoader();
				if(loader != null) {
					loc = loader.getResource(path);
				}
			}
			return loc;
		}
	}
	
	public static URL toUrl(String path) throws MalformedURLException {
		File file = new File(path);
		if(file.exists()) {
			return file.toURI().toURL();
		} else {
			URL loc = findResource(path);
			// A path with no URL protocol makes new URL throw MalformedURLException.
			return loc != null ? loc : new URL(path);
		}
	}
}
