/*
 * Supplies Glide request headers from a map of header names to value factories. Every factory is
 * asked for its value only on the first getHeaders call, and the merged read-only result is
 * cached. HeadersBuilder starts from a default map that holds a sanitized User-Agent when the
 * system reports one, and StringHeader returns a fixed string. Equality and hashing use the
 * factory map, not the built values.
 */
package unnamed;

import com.bumptech.glide.load.model.Headers;
import com.bumptech.glide.load.model.LazyHeaderFactory;

import android.text.TextUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 懒加载头字段，合并后的头只创建一次。
 */
public final class LazyHeaders implements Headers
{

    public final Map<String, List<LazyHeaderFactory>> headers;

    /**
     * Volatile, so the double-checked lock in getHeaders publishes the built map to other threads
     * only after it is fully constructed.
     */
    public volatile Map<String, String> cachedHeaders;

    public LazyHeaders(final Map<String, List<LazyHeaderFactory>> headers)
    {
        // Wrapped read-only, so this class never changes the map it is given.
        this.headers = Collections.unmodifiableMap(headers);
    }

    @Override
    public Map<String, String> getHeaders()
    {
        if (cachedHeaders == null)
        {
            synchronized (this)
            {
                // Checked again under the lock so that two threads racing past the first check
                // build the map only once.
                if (cachedHeaders == null)
                {
                    cachedHeaders = Collections.unmodifiableMap(buildHeaders());
                }
            }
        }

        return cachedHeaders;
    }

    /**
     * Calls each factory in order and joins the non-empty values with commas. For example, values
     * a, empty and b give a,b, and all-empty values give an empty string.
     */
    public final String joinHeaderValues(final List<LazyHeaderFactory> headerValues)
    {
        final StringBuilder sb = new StringBuilder();

        for (int i = 0, size = headerValues.size(); i < size; i++)
        {
            final String value = headerValues.get(i).buildHeader();
            if (!TextUtils.isEmpty(value))
            {
                if (sb.length() > 0)
                {
                    sb.append(',');
                }
                sb.append(value);
            }
        }

        return sb.toString();
    }

    public final Map<String, String> buildHeaders()
    {
        final Map<String, String> combinedHeaders = new HashMap<>();
        for (final Map.Entry<String, List<LazyHeaderFactory>> entry : headers.entrySet())
        {
            final String value = this.joinHeaderValues(entry.getValue());
            // A header whose factories produced nothing is left out of the result instead of being
            // sent with an empty value.
            if (!TextUtils.isEmpty(value))
            {
                combinedHeaders.put(entry.getKey(), value);
            }
        }

        return combinedHeaders;
    }

    @Override
    public boolean equals(Object o)
    {
        if (o instanceof LazyHeaders)
        {
            final LazyHeaders other = (LazyHeaders) o;
            return headers.equals(other.headers);
        }

        return false;
    }

    @Override
    public int hashCode()
    {
        return headers.hashCode();
    }

    @Override
    public String toString()
    {
        return "LazyHeaders{"
                + "headers=" + headers
                + '}';
    }


    public static final class HeadersBuilder
    {
        /**
         * Declared before DEFAULT_HEADERS and the static block, so it is already set when the
         * block reads it.
         */
        public static final String DEFAULT_USER_AGENT = getUserAgent();
        public static final Map<String, List<LazyHeaderFactory>> DEFAULT_HEADERS;

        static
        {
            final Map<String, List<LazyHeaderFactory>> temp = new HashMap<>(2);
            if (!TextUtils.isEmpty(DEFAULT_USER_AGENT))
            {
                temp.put("User-Agent",
                        Collections.<LazyHeaderFactory>singletonList(new StringHeader(DEFAULT_USER_AGENT)));
            }
            DEFAULT_HEADERS = Collections.unmodifiableMap(temp);
        }

        /**
         * Starts as the shared read-only default map.
         */
        public Map<String, List<LazyHeaderFactory>> headers = DEFAULT_HEADERS;

        public static String getUserAgent()
        {
            String userAgent = System.getProperty("http.agent");

            if (!TextUtils.isEmpty(userAgent))
            {

                final int length = userAgent.length();
                final StringBuilder sb = new StringBuilder(userAgent.length());
                // Keeps tab and printable ASCII from space to tilde. Other control characters, DEL
                // and non-ASCII characters become '?', so an accented letter turns into one '?' at
                // that spot.
                for (int i = 0; i < length; i++)
                {
                    final char c = userAgent.charAt(i);
                    // 控制字符和非ASCII字符替换为'?'
                    if ((c > '\u001f' || c == '\t') && c < '\u007f')
                    {
                        sb.append(c);
                    } else
                    {
                        sb.append('?');
                    }
                }
                userAgent = sb.toString();
            }

            // A null or empty property value is returned unchanged, and the static block then adds
            // no User-Agent.
            return userAgent;
        }

        public LazyHeaders build()
        {
            return new LazyHeaders(headers);
        }
    }

    public static final class StringHeader implements LazyHeaderFactory
    {
        public final String value;

        public StringHeader(String value)
        {
            this.value = value;
        }

        @Override
        public String buildHeader()
        {
            return value;
        }

        @Override
        public boolean equals(Object o)
        {
            // Compares the fixed strings, so value must not be null for equals or hashCode.
            if (o instanceof StringHeader)
            {
                final StringHeader other = (StringHeader) o;
                return this.value.equals(other.value);
            }

            return false;
        }

        @Override
        public int hashCode()
        {
            return value.hashCode();
        }

        @Override
        public String toString()
        {
            return "StringHeaderFactory{"
                    + "value='" + value + '\''
                    + '}';
        }
    }
}
