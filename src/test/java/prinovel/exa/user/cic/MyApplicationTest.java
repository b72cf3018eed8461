/*
 * Checks when the Cat schema migration runs. Only a store created at version 0 and then reopened
 * under the application's configuration gets the six fields.
 */
package prinovel.exa.user.cic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    @Test
    public void aVersionZeroRealmGetsTheSixColumnsOfMyMigration() {
        // Creates the store at schema version 0, before onCreate installs the application's
        // configuration again.
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder().schemaVersion(0).build());
        Realm.getDefaultInstance().close();
        RuntimeEnvironment.getApplication().onCreate();

        Realm realm = Realm.getDefaultInstance();
        // Opening now migrates from version 0, and the migration must add exactly these six field
        // names.
        assertEquals(new HashSet<>(Arrays.asList("jfy", "jty", "jfty", "jtwty", "jtwtf", "jthty")),
                realm.getSchema().get("Cat").getFieldNames());
        realm.close();
    }

    @Test
    public void aNewRealmAtVersionOneDoesNotMigrate() {
        Robolectric.buildActivity(MainActivity.class).setup();
        Realm realm = Realm.getDefaultInstance();
        // A store first created under the application's own configuration starts at its version,
        // so no migration adds fields.
        assertTrue(realm.getSchema().get("Cat").getFieldNames().isEmpty());
        realm.close();
    }
}
