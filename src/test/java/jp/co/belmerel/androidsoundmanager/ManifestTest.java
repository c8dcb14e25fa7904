/*
 * Checks that the permission-name constants in this package's Manifest class and in both plugin
 * Manifest classes are declared by the app under test.
 */
package jp.co.belmerel.androidsoundmanager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ManifestTest {

    @Test
    public void permissionNamesAreDeclaredByTheApp() throws Exception {
        for (String name : new String[] {Manifest.permission.C2D_MESSAGE, Manifest.permission.icafe,
                com.ixsafen.facebookplugin.Manifest.permission.C2D_MESSAGE, com.ixsafen.facebookplugin.Manifest.permission.icafe,
                com.ixsafen.twitterplugin.Manifest.permission.C2D_MESSAGE, com.ixsafen.twitterplugin.Manifest.permission.icafe}) {
            // getPermissionInfo throws NameNotFoundException for an undeclared name, which fails
            // the test. The returned info is not used.
            RuntimeEnvironment.getApplication().getPackageManager().getPermissionInfo(name, 0);
        }
    }
}
