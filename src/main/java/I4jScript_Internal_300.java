/*
 * Saves the installer window's screen position and size into the WindowX, WindowY, WindowWidth and
 * WindowHeight variables, then calls InstallUtil.hideInstall4J.
 */
import com.install4j.api.Util;
import com.install4j.api.actions.InstallAction;
import com.install4j.api.context.InstallerContext;
import com.install4j.runtime.util.PrimitiveWrapper;
import com.calremex.install4j.InstallUtil;

import java.awt.Dimension;
import java.awt.Point;

// Start of user code imports
// End of user code
public class I4jScript_Internal_300 extends com.install4j.runtime.installer.helper.Script
{
    private static final long serialVersionUID = 1L;

    private boolean eval(InstallerContext context, InstallAction action) throws Exception
    {
        // Start of user code evaluate
    	Dimension d = Util.getParentWindow().getSize();
    	// getLocationOnScreen requires the window to be showing, so it must be read before the
    	// hide call.
    	Point p = Util.getParentWindow().getLocationOnScreen();
    	
    	// The ints are autoboxed to Integer when stored as variables.
    	context.setVariable("WindowX",p.x);
    	context.setVariable("WindowY",p.y);
    	context.setVariable("WindowWidth",d.width);
    	context.setVariable("WindowHeight", d.height);
    	
    	InstallUtil.hideInstall4J( context );
    	
        return true;
        // End of user code
    }

    protected Object evaluate(Object[] args) throws Exception
    {
        return PrimitiveWrapper.wrap(eval((InstallerContext) args[0], (InstallAction) args[1]));
    }

}
