// Stand-in for the JPush SDK, an outside service no registry serves: the alias callback.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {

    void gotResult(int responseCode, String alias, Set<String> tags);
}
