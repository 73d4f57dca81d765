/*
 * Converts a config input into a DefaultConfig by passing on its context, name, callback and
 * no-backup-directory flag.
 */
package convert;

import config.Config;

public final class DefaultConfigConverter implements Config.ConfigConverter {

    @Override
    public Config convert(final Config.ConfigInput configInput) {
        return new DefaultConfig(configInput.context, configInput.name, configInput.callback, configInput.useNoBackupDirectory);
    }
}
