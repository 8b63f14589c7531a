/*
 * Declares a singleton store that both exposes personal info and persists its fields, one at a
 * time or in groups such as nationality with birthday.
 */
package my.com.dorrevia.member

import my.com.dorrevia.common.component.ISingleton

interface IPersonalInfoStorage : IPersonalInfo, ISingleton {
    fun getPersonalInfo(): IPersonalInfo

    fun savePersonalInfo(name:String,idType:String,idNumber:String)


    fun saveBirthday(birthday:String)

    fun saveNationality(national:String)

    fun saveEmail(email:String)

    fun saveNationalAndBirthday(nationality:String, birthday:String, certType:String, age:Int)
}
