/*
 * Condition script that always evaluates to Boolean.TRUE, ignoring both the installer context and
 * the action passed in through the argument array.
 */
import com.install4j.api.actions.InstallAction;
import com.install4j.api.context.InstallerContext;

public class I4jScript_Internal_231 extends com.install4j.runtime.installer.helper.Script
{
  private static final long serialVersionUID = 1L;

  private Object eval(InstallerContext context, InstallAction action) throws Exception {
    return Boolean.TRUE;
  }

  protected Object evaluate(Object[] _args) throws Exception {
    return com.install4j.runtime.util.PrimitiveWrapper.wrap(eval((InstallerContext)_args[0], (InstallAction)_args[1]));
  }
}
