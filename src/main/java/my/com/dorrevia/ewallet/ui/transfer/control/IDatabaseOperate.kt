/*
 * Groups two contact storage contracts under an otherwise empty class. One covers the locally
 * stored contact list, split into TNG and non-TNG users. The other covers recently used transfer
 * contacts.
 */
package my.com.dorrevia.ewallet.ui.transfer.control

import my.com.dorrevia.db.contact.ContactRecord
import my.com.dorrevia.ewallet.ui.transfer.main.model.ContactBean

class IDatabaseOperate {

    interface LocalDbOperate {
        /*查询所有TNG用户的联系人列表*/
        fun queryTngUserList(): List<ContactBean>?

        /*查询所有非TNG用户的联系人列表*/
        fun queryNotTngUserList(): List<ContactBean>?

        /*查询联系人个数*/
        fun queryContactCount(): Long

        /*查询对应号码的联系人，如果查询不到返回null*/
        fun queryContactInfoByPhone(mobileNumber: String, countryCode: String?): ContactBean?

        fun updateContactInfo(contactBean: ContactBean)

        fun deleteLocationAll()
    }

    interface RecentDbOperate {
        /*插入*/
        fun insertContactBeans(contactBeans: List<ContactBean>)

        /**
         * Takes stored ContactRecord rows, while reads return ContactBean, so implementations
         * convert between the two.
         */
        fun insertRecentContactInfos(contactBeans: List<ContactRecord>)

        fun deleteRecentContactAll()

        fun queryRecentContactInfos(): List<ContactBean>

        fun queryRecentContactCount():Long
    }
}
