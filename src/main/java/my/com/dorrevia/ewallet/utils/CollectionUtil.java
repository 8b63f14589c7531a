/*
 * Returns the elements of one list that do not appear in another, treating a null list as empty.
 */
package my.com.dorrevia.ewallet.utils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * 集合相关操作类
 *
 */
public class CollectionUtil {
    /**
     * 求两个list集合的差集
     *
     * @param source  源集合
     * @param another 比较集合
     * @return 返回存在于A，但不存在B中的元素
     */
    public static List<String> subtract(List source, List another) {
        // 避免空指针异常
        List<String> sourceCopy = (source == null ? new ArrayList<String>() : source);
        List<String> anotherCopy = (another == null ? new ArrayList<String>() : another);

        // The copy leaves source untouched and keeps its order and duplicates; for example [a, b,
        // a, c] minus [a] gives [b, c].
        LinkedList<String> dataCopy = new LinkedList<String>(sourceCopy);
        // The HashSet makes each contains check constant time, matching by equals and hashCode.
        HashSet<String> otherElements = new HashSet<String>(anotherCopy);
        for (Iterator<String> iter = dataCopy.iterator(); iter.hasNext(); ) {
            Object element = iter.next();
            if (otherElements.contains(element)) {
                iter.remove();
            }
        }

        return dataCopy;
    }
}
