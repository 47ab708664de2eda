/*
 * Builds a display string for a NameOwner: variant 0 gives its name, possibly prefixed, and any
 * other variant gives the last dot-separated segment of its qualified name.
 */
package app.util.text

import app.collections.CollectionUtils
import app.text.StringUtils
import app.ui.events.StringFormatter

class PrefixedNameSupplier(val component: NameOwner, val variant: Int) : () -> String {

    override fun invoke(): String = when (variant) {
        0 -> {
            val blank = StringUtils.isBlank(component.getPrefix())
            val name = component.name as String
            // Prepend the prefix unless it is blank or already present
            if (!blank && !StringUtils.startsWith(name, component.getPrefix(), false)) {
                StringFormatter.join(component.getPrefix(), " ", name)
            } else {
                name
            }
        }
        else -> {
            (CollectionUtils.lastOrNull(StringUtils.split(component.qualifiedName as String, '.')) as String)
        }
    }
}
