// Stand-in for EasyPermissions' AfterPermissionGranted (pub.devrel.easypermissions): marks a method
// that EasyPermissions runs again once every permission asked for with this request code is
// granted.
package pub.devrel.easypermissions;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface AfterPermissionGranted {
    int value();
}
