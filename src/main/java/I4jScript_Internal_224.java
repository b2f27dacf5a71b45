/*
 * Condition that returns the negation of the REQUIRE_ADMIN variable read through
 * InstallUtil.getBooleanVariable, so it holds exactly when the REQUIRE_ADMIN condition script
 * above does not.
 */
import com.install4j.api.actions.InstallAction;
import com.install4j.api.context.InstallerContext;
import com.calremex.install4j.InstallUtil;

public class I4jScript_Internal_224 extends com.install4j.runtime.installer.helper.Script
{
  private static final long serialVersionUID = 1L;

  private boolean eval(InstallerContext context, InstallAction action) throws Exception {
 	return( !InstallUtil.getBooleanVariable( context, "REQUIRE_ADMIN" ));
  }

  protected Object evaluate(Object[] _args) throws Exception {
    return com.install4j.runtime.util.PrimitiveWrapper.wrap(eval((InstallerContext)_args[0], (InstallAction)_args[1]));
  }
}
