/*
 * Resolves a configured external file at run time and, if it exists on disk, stores the File in
 * the installer variable named by var_name. Both fields are filled through the bean setters before
 * execute reads them.
 */
package com.calremex.install4j;

import com.install4j.api.actions.InstallAction;
import com.install4j.api.beans.ExternalFile;
import com.install4j.api.context.Context;
import com.install4j.api.context.UserCanceledException;
import com.install4j.runtime.beans.actions.SystemInstallOrUninstallAction;

import java.io.File;

public class
LoadExternalFileAction 
	extends SystemInstallOrUninstallAction
	implements InstallAction
{
	private static final long serialVersionUID = 9155043482156427328L;
	
	private ExternalFile 	ext_file;
	private String 			var_name;
	
	public ExternalFile 
	getExternalFile()
	{
		return( ext_file );
	}
	
	public void
	setExternalFile(
		ExternalFile		_ext_file )
	{
		ext_file	= _ext_file;
	}
	
	public String
	getVariableName()
	{
		return( var_name );
	}
	
	public void
	setVariableName(
		String		var )
	{
		var_name	= var;
	}
	
	@Override
	public boolean
	execute(
		Context			context )
	
		throws UserCanceledException
	{	
		if ( ext_file != null ){
			
			// A null result or a path that does not exist makes the action fail.
			File	located_file = context.getExternalFile( ext_file, false );
			
			if ( located_file != null && located_file.exists()){
				
				context.setVariable( var_name, located_file );
				
				return( true );
			}
		}
		
		// Returns false when no file is configured or it cannot be located, and leaves the
		// variable untouched.
		return( false );
	}
}
