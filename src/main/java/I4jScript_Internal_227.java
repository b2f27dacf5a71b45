/*
 * Condition that is true only on macOS, either when InstallUtil reports a PowerPC machine or when
 * os.version parses to major 10 with minor below 5; every other platform or version yields false.
 */
import com.install4j.api.Util;
import com.install4j.api.actions.InstallAction;
import com.install4j.api.context.InstallerContext;
import com.calremex.install4j.InstallUtil;

import java.util.StringTokenizer;

public class I4jScript_Internal_227 extends com.install4j.runtime.installer.helper.Script
{
  private static final long serialVersionUID = 1L;

  private Object eval(InstallerContext context, InstallAction action)
    throws Exception
  {
    if (!Util.isMacOS()) {
    	return Boolean.FALSE;
    }
    
    if ( InstallUtil.isOSXPowerPC() ){
    	
    	return Boolean.TRUE;
    }
    
    String version = System.getProperty("os.version");
    StringTokenizer tokenizer = new StringTokenizer(version, ".");
    // Versions with fewer than two dot-separated parts fall through to false; a non-numeric part
    // makes parseInt throw out of evaluate.
    if (tokenizer.countTokens() >= 2) {
      String majorText = tokenizer.nextToken();
      String minorText = tokenizer.nextToken();
      int major = Integer.parseInt(majorText);
      int minor = Integer.parseInt(minorText);
      
      if (major < 10){
    	  
    	return Boolean.FALSE;
        
      }else if (major == 10){
    	  
    	  // For example 10.4.11 gives major 10 and minor 4 and returns true, while 10.5 or 11.0
    	  // return false.
    	  if ( minor < 5 ){
    		  
    		  return( Boolean.TRUE );
    	  }else{
    		  return( Boolean.FALSE );
    	  }
      }
    }
    return Boolean.FALSE;
  }

  protected Object evaluate(Object[] _args)
    throws Exception
  {
    return com.install4j.runtime.util.PrimitiveWrapper.wrap(eval((InstallerContext)_args[0], (InstallAction)_args[1]));
  }
}
