/*
 * Integer status codes; the wrapper treats UH_OK (zero) as success and every other returned value
 * as failure.
 */
package com.talvotia.unzipmasterjar;

public class ExitCode {
	public static final int UH_OK = 0;
	public static final int UH_Unknown = 1;	
	public static final int UH_PasswordError = 2;
	public static final int UH_EmptyFolder = 3;
	public static final int UH_WriteFailed = 4;
	public static final int UH_PasswordProtect = 5;
	public static final int UH_VersionError = 6;
}
