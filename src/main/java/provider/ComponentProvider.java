/*
 * Lets a fragment obtain its host activity's ActivityComponent for injection.
 */
package provider;

import component.ActivityComponent;

/**
 * 获取 ActivityComponent
 */

public interface ComponentProvider {
    ActivityComponent getActivityComponent();
}
