/*
 * Initialises Realm once per process and makes a configuration at schema version 1, using
 * MyMigration, the default that Realm.getDefaultInstance returns in MainActivity. Because the
 * target version is 1, a stored file is migrated only on the step from version 0.
 */
package prinovel.exa.user.cic;

import android.app.Application;

import io.realm.DynamicRealm;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

public class MyApplication extends Application {

    @Override
        public void onCreate() {
            super.onCreate();


            // Realm初期化
            Realm.init(this);

            //マイグレーション設定
            RealmMigration migration = new MyMigration();
            RealmConfiguration config = new RealmConfiguration.Builder()
                    .schemaVersion(1)
                    .migration(migration)
                    .build();
            // Must run before any activity calls Realm.getDefaultInstance, which is why it sits in
            // Application.onCreate.
            Realm.setDefaultConfiguration(config);
    }

    //一回のみマイグレーション設定
    public class MyMigration implements RealmMigration {
        /**
         * Acts only when oldVersion is 0, adding six double fields to the existing Cat schema; for
         * any other oldVersion it leaves the schema unchanged.
         */
        @Override
        public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
            RealmSchema schema = realm.getSchema();

            //マイグレーション条件、現バージョンが0のときマイグレーションを行う
            if (oldVersion == 0) {
                //Catのスキーマを取得
                RealmObjectSchema cat = schema.get("Cat");
                //フィールド追加
                cat.addField("jfy", double.class)
                    .addField("jty", double.class) // 10年利益
                    .addField("jfty", double.class) // 15年利益
                    .addField("jtwty", double.class) // 20年利益
                    .addField("jtwtf", double.class) // 25年利益
                    .addField("jthty", double.class); // 30年利益
            }
        }
    }
}
