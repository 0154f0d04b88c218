// Stand-in for the host client (net.runelite.client): only what this project calls.
package net.runelite.client.config;

import java.lang.invoke.MethodHandles;
import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import javax.inject.Singleton;

/**
 * Keeps the settings, by group and key, and hands out config interfaces whose methods answer the
 * stored value of the key named like the method, or the method's default.
 */
@Singleton
public class ConfigManager
{
	private final Map<String, Object> settings = new ConcurrentHashMap<>();

	public <T> T getConfiguration(String group, String key, Class<T> type)
	{
		final Object value = settings.get(group + "." + key);
		return type.isInstance(value) ? type.cast(value) : null;
	}

	public void setConfiguration(String group, String key, Object value)
	{
		settings.put(group + "." + key, value);
	}

	public void unsetConfiguration(String group, String key)
	{
		settings.remove(group + "." + key);
	}

	@SuppressWarnings("unchecked")
	public <T extends Config> T getConfig(Class<T> type)
	{
		final String group = type.getAnnotation(ConfigGroup.class).value();
		return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) ->
		{
			final Object value = settings.get(group + "." + method.getName());
			if (value != null)
			{
				return value;
			}
			return MethodHandles.privateLookupIn(type, MethodHandles.lookup())
				.unreflectSpecial(method, type)
				.bindTo(proxy)
				.invokeWithArguments(args == null ? new Object[0] : args);
		});
	}
}
