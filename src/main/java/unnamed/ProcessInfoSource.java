/*
 * Source of process name, package name and name-based String lookups.
 */
package unnamed;

public
interface ProcessInfoSource {String lookup(String name);String getProcessName();String getPackageName();}
