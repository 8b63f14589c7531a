/*
 * Singleton that routes a scanned uri through three registries in a fixed order. Interceptors run
 * first, and any one returning true ends dispatch. Otherwise each parser is tried until one
 * returns a non-null object. That object goes to handlers whose key class is its class or a
 * supertype. Insertion-ordered maps and lists hold the registries, so registration order decides
 * which parser and handler win.
 */
package my.com.dorrevia.ewallet.alipay.onlinepayment;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public final class QRCodeDispatcher {
  public static final String TAG = "QrCodeTest";
  private final List<UriInterceptor> mInterceptors;

  /**
   * Keys only group parsers: parse tries every list whatever its key.
   */
  private final Map<Class<?>, List<QRCodeParser<?>>> mParsers;

  private final Map<Class<?>, List<QRCodeHandler<?>>> mHandlers;

  /**
   * The holder class is initialized on the first call, which creates the single instance once.
   */
  public static QRCodeDispatcher getInstance() {
    return InstanceHolder.instance;
  }

  /**
   * 判断二维码是否需要被拦截，即二维码无需再处理
   * @return true是被拦截，false是由其他非拦截器进行处理
   */
  private boolean intercept(Context context, String uri) {
    boolean rslt = false;
    // Stops at the first interceptor returning true, so later ones are not called.
    for (int i = 0, size = mInterceptors.size(); i < size; i++) {
      if (mInterceptors.get(i).intercept(context, uri)) {
        rslt = true;
        break;
      }
    }
    return rslt;
  }

  /**
   * Walks the lists in key insertion order and each list in order. Returns the first non-null
   * result, or null when none matches or nothing is registered.
   */
  private Object parse(String uri) {
    Iterator parserListIterator = this.mParsers.values().iterator();

    do {
      if (!parserListIterator.hasNext()) {
        return null;
      }

      List<QRCodeParser<?>> parsers = (List) parserListIterator.next();
      Iterator parserIterator = parsers.iterator();

      while(parserIterator.hasNext()) {
        QRCodeParser<?> parser = (QRCodeParser) parserIterator.next();
        Object info = parser.parse(uri);
        if (info != null) {
          return info;
        }
      }
    } while(true);
  }

  /**
   * The NonNull annotations are not enforced at run time, so these calls raise
   * NullPointerException with the given message.
   */
  private static void requireNonNull(Object obj, String message) {
    if (obj == null) {
      throw new NullPointerException(message);
    }
  }

  /*
  添加拦截器
   */
  public boolean addInterceptor(@NonNull UriInterceptor mInterceptor) {
    requireNonNull(mInterceptor, "interceptor is null");
    // Returns false for an interceptor already present by equals; new ones go last.
    return !this.mInterceptors.contains(mInterceptor) && this.mInterceptors.add(mInterceptor);
  }

  /*
  处理二维码相关业务逻辑
   */
  public boolean dispatch(@NonNull Context context, @NonNull String uri) {
    requireNonNull(context, "context is null");
    requireNonNull(uri, "uri is null");
    // An intercepted uri returns false, the same as one that no parser or handler took.
    return this.intercept(context, uri) ? false : this.parseAndDispatch(context, uri);
  }

  /*
  注册二维码handler，指定具体的业务处理逻辑
   */
  public <T> boolean registerHandler(@NonNull Class<T> clazz, @NonNull QRCodeHandler<? super T> handler) {
    requireNonNull(clazz, "clazz is null");
    requireNonNull(handler, "handler is null");
    // Keyed by the exact class passed, so each class gets its own list, created on first
    // registration; a duplicate handler returns false.
    List<QRCodeHandler<?>> handlers = this.mHandlers.get(clazz);
    if (handlers == null) {
      handlers = new LinkedList();
      this.mHandlers.put(clazz, handlers);
    }

    return !((List)handlers).contains(handler) && ((List)handlers).add(handler);
  }

  public  <T> boolean registerParser(@NonNull Class<T> clazz, @NonNull QRCodeParser<? extends T> parser) {
    requireNonNull(clazz, "clazz is null");
    requireNonNull(parser, "parser is null");
    List<QRCodeParser<?>> parsers = this.mParsers.get(clazz);
    if (parsers == null) {
      parsers = new LinkedList();
      this.mParsers.put(clazz, parsers);
    }

    // Same rules as registerHandler: false for a duplicate, otherwise appended.
    return !((List)parsers).contains(parser) && ((List)parsers).add(parser);
  }

  /**
   * 移除不需要的拦截器
   */
  public boolean removeInterceptor(UriInterceptor interceptor) {
    return this.mInterceptors.remove(interceptor);
  }

  public <T> boolean unregisterHandler(@NonNull Class<T> clazz, QRCodeHandler<? super T> handler) {
    requireNonNull(clazz, "clazz is null");
    List<QRCodeHandler<?>> handlers = this.mHandlers.get(clazz);
    // False when the class never had a list; an emptied list stays in the map.
    return handlers != null && handlers.remove(handler);
  }

  public <T> boolean unregisterParser(@NonNull Class<T> clazz, QRCodeParser<? extends T> parser) {
    requireNonNull(clazz, "clazz is null");
    List<QRCodeParser<?>> parsers = this.mParsers.get(clazz);
    return parsers != null && parsers.remove(parser);
  }

  private QRCodeDispatcher() {
    this.mInterceptors = new ArrayList(4);
    this.mParsers = new LinkedHashMap();
    this.mHandlers = new LinkedHashMap();
  }

  private boolean parseAndDispatch(Context context, String uri) {
    Object info = this.parse(uri);
    // A null parse result skips the handlers and returns false.
    return info != null && this.dispatch(context, info);
  }

  /**
   * @return true，表示二维码已处理，false表示该二维码无处理逻辑
   */
  private boolean dispatch(Context context, Object qrcode) {
    // Uses the runtime class, so a handler registered for Object receives a QRCodeInfo. In each
    // matching list the first handler returning true ends the search. If all decline, the next
    // matching key is tried, and false comes after the last.
    Class<?> qrcodeClass = qrcode.getClass();
    Iterator entryIterator = this.mHandlers.entrySet().iterator();

    do {
      Map.Entry<Class<?>, List<QRCodeHandler<?>>> entry;
      do {
        if (!entryIterator.hasNext()) {
          return false;
        }

        entry = (Map.Entry)entryIterator.next();
      } while(!((Class)entry.getKey()).isAssignableFrom(qrcodeClass));

      List<QRCodeHandler<?>> handlers = (List)entry.getValue();
      Iterator handlerIterator = handlers.iterator();

      while(handlerIterator.hasNext()) {
        QRCodeHandler handler = (QRCodeHandler)handlerIterator.next();
        if (handler.handle(context, qrcode)) {
          return true;
        }
      }
    } while(true);
  }

  private static class InstanceHolder {
    private static final QRCodeDispatcher instance = new QRCodeDispatcher();

    private InstanceHolder() {
    }
  }
}
