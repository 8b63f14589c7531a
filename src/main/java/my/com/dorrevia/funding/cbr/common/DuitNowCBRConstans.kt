/*
 * Holds shared constants and default JSON for the CBR screens, plus one helper that shows either a
 * recipient-country picker or a proxy picker. DEFAULT_ADDITIONAL is a raw JSON string with three
 * lists: purposeOfPayment, sourceOfFunds and relationship. Each entry pairs a staticId with an
 * English description and a multilingual key. A staticId is unique within its own list but repeats
 * across lists (for example "02" appears in all three), so a lookup must choose the list before
 * matching the id. DEFAULT_RECIPIENT_LIST is a raw JSON array of recipient countries.
 */
package my.com.dorrevia.funding.cbr.common

import androidx.fragment.app.FragmentManager
import my.com.dorrevia.funding.cbr.common.ui.CBRRecipentSelectionFragment
import my.com.dorrevia.funding.cbr.common.ui.CBRVpaSelectFragment

/**
 * These are three distinct Int tags; keep the values unique so that one is never mistaken for
 * another.
 */
const val TYPE_PAYMENT_PURPOSE = 1001
const val TYPE_SOURCE_FOUND = 1002
const val TYPE_SOURCE_RELASHIP = 1003

/**
 * Fixed codes kept as defaults for the creditor account proprietary field and the receiver account
 * type.
 */
const val CBR_DEFAULT_CREDITOR_ACC_PROPRIETARY = "PRXY"
const val CBR_DEFAULT_RECEVIER_ACCOUNT_TYPE = "DFLT"

/**
 * Matches the "country" value of the first entry in DEFAULT_RECIPIENT_LIST.
 */
const val RECIPIENT_MY = "MY"

/**
 * Matches the "country" value of the second entry in DEFAULT_RECIPIENT_LIST, the only entry that
 * carries extendInfo.
 */
const val RECIPIENT_SG = "SG"

/**
 * Both select-type strings choose the fragment in showRecipentCountrySelectionFragment and are
 * also handed to show as its second argument.
 */
const val CBR_SELECT_TYPE_RECIPIENT = "type_recipient"
const val CBR_SELECT_TYPE_PROXY = "type_proxy"

//小程序 id
const val GO_REMIT_MINI_APP_ID = "YOUR_GO_REMIT_MINI_APP_ID"

/**
 * These are plain Int values with no scaling, unlike the two Long values below.
 */
const val CBR_ANMATION_COUNTDOWN_DURATION = 15
const val CBR_ANMATION_CONTENT_DURATION = 5

/**
 * 3 * 1000L and 45 * 1000L evaluate to the Longs 3000 and 45000; the L suffix makes the
 * multiplication Long.
 */
const val CBR_ANMATION_COUNTDOWN_DEFAULT_WAIT_TIME = 3 * 1000L
const val CBR_ANMATION_COUNTDOWN_DEFAULT_TIME_OUT = 45 * 1000L

//path of anmation
const val CBR_ANMATION_PATH = "cbr/crossborder_transfer.json"

/**
 * Only CBR_SELECT_TYPE_PROXY picks the proxy fragment. The default value, and any other or unknown
 * string, falls back to the recipient selection fragment.
 */
fun showRecipentCountrySelectionFragment(
    fm: FragmentManager,
    type: String = CBR_SELECT_TYPE_RECIPIENT
) {
    (if (type == CBR_SELECT_TYPE_PROXY) {
        //vpaSelectFragment
        CBRVpaSelectFragment()
    } else {
        // This is the fallback branch, so a mistyped proxy type silently shows the recipient
        // picker.
        CBRRecipentSelectionFragment()
    }).also {
        // The chosen fragment is shown with the type string as its second argument, so the two
        // pickers pass different values.
        it.show(fm, type, true)
    }
}

// additional 配置
const val DEFAULT_ADDITIONAL = """
    {
  "purposeOfPayment": [
    {
      "staticId": "05",
      "description": "Family Maintenance and Savings",
      "multilingualKey": "duitnow.cbr.purpose.family"
    },    	
    {
      "staticId": "02",
      "description": "Educational Expenses",
      "multilingualKey": "duitnow.cbr.purpose.educational"
    },
    {
      "staticId": "10",
      "description": "Medical Expenses",
      "multilingualKey": "duitnow.cbr.purpose.medical"
    },
    {
      "staticId": "12",
      "description": "Payment for Goods and General Services",
      "multilingualKey": "duitnow.cbr.purpose.payment"
    },
    {
      "staticId": "22",
      "description": "Travel or Vacation Expenses",
      "multilingualKey": "duitnow.cbr.purpose.travel"
    },
    {
      "staticId": "19",
      "description": "Pilgrimage or Other Religious Expenses",
      "multilingualKey": "duitnow.cbr.purpose.religious"
    },
    {
      "staticId": "20",
      "description": "Purchase of Land or Home Renovation Expenses",
      "multilingualKey": "duitnow.cbr.purpose.land_or_home"
    },
    {
      "staticId": "03",
      "description": "Employees Salaries or Allowances or Bonuses",
      "multilingualKey": "duitnow.cbr.purpose.employee_salaries"
    },
    {
      "staticId": "04",
      "description": "Employees Social Security or Provident Fund",
      "multilingualKey": "duitnow.cbr.purpose.employee_benefits"
    }
  ],
  "sourceOfFunds": [
    {
      "staticId": "09",
      "description": "Salary",
      "multilingualKey": "duitnow.cbr.source_funds.salary"
    },
    {
      "staticId": "01",
      "description": "Allowances",
      "multilingualKey": "duitnow.cbr.source_funds.allowances"
    },
    {
      "staticId": "02",
      "description": "Bonuses",
      "multilingualKey": "duitnow.cbr.source_funds.bonuses"
    },
    {
      "staticId": "10",
      "description": "Savings",
      "multilingualKey": "duitnow.cbr.source_funds.savings"
    },
    {
      "staticId": "05",
      "description": "Dividend",
      "multilingualKey": "duitnow.cbr.source_funds.dividend"
    },
    {
      "staticId": "04",
      "description": "Business Income",
      "multilingualKey": "duitnow.cbr.source_funds.business_income"
    },
    {
      "staticId": "03",
      "description": "Borrowing or Loan",
      "multilingualKey": "duitnow.cbr.source_funds.loan"
    },
    {
      "staticId": "06",
      "description": "Donation",
      "multilingualKey": "duitnow.cbr.source_funds.donation"
    },
    {
      "staticId": "07",
      "description": "Gift",
      "multilingualKey": "duitnow.cbr.source_funds.gift"
    },
    {
      "staticId": "08",
      "description": "Insurance Claims or Takaful Compensation",
      "multilingualKey": "duitnow.cbr.source_funds.insurance"
    }
  ],
  "relationship": [
    {
      "staticId": "01",
      "description": "Parents",
      "multilingualKey": "duitnow.cbr.relationship.parents"
    },
    {
      "staticId": "02",
      "description": "Spouse",
      "multilingualKey": "duitnow.cbr.relationship.spouse"
    },
    {
      "staticId": "03",
      "description": "Children",
      "multilingualKey": "duitnow.cbr.relationship.children"
    },
    {
      "staticId": "04",
      "description": "Relatives",
      "multilingualKey": "duitnow.cbr.relationship.relatives"
    },
    {
      "staticId": "05",
      "description": "Friends",
      "multilingualKey": "duitnow.cbr.relationship.friends"
    },
    {
      "staticId": "06",
      "description": "Traders",
      "multilingualKey": "duitnow.cbr.relationship.traders"
    },
    {
      "staticId": "07",
      "description": "Service Providers",
      "multilingualKey": "duitnow.cbr.relationship.service_providers"
    },
    {
      "staticId": "08",
      "description": "Business Partners",
      "multilingualKey": "duitnow.cbr.relationship.business_partners"
    },
    {
      "staticId": "09",
      "description": "Self",
      "multilingualKey": "duitnow.cbr.relationship.self"
    },
    {
      "staticId": "10",
      "description": "Charity Beneficiary",
      "multilingualKey": "duitnow.cbr.relationship.charity_beneficiary"
    },
    {
      "staticId": "11",
      "description": "Employees Family",
      "multilingualKey": "duitnow.cbr.relationship.employees_family"
    },
    {
      "staticId": "12",
      "description": "Investment Service and Fund Management Provider",
      "multilingualKey": "duitnow.cbr.relationship.investment"
    }
  ]
}
"""

/**
 * This is a raw string, so Kotlin escapes do not apply: the literal keeps both backslashes of \\d,
 * and JSON decoding then reduces them to \d. In bankAccountRegex, ${'$'} is a template that
 * produces a literal $. The $ before the closing quote in mobileRegex is not a template and stays
 * as written. The Singapore mobileRegex accepts 65, then one of 6, 8 or 9, then seven digits: 2 +
 * 1 + 7 = 10 characters, which matches its maxLength of 10.
 */
const val DEFAULT_RECIPIENT_LIST = """
[
  {
    "country": "MY",
    "currencyCode": "MYR",
    "displayName": "Malaysia",
    "displayNameKey": "duitnow.cbr.country.malaysia",
    "mobileCountryCode": "60",
    "switch": "ON"
  },
  {
  "country": "SG",
  "currencyCode": "SGD",
  "displayName": "Singapore",
  "displayNameKey": "duitnow.cbr.country.singapura",
  "mobileCountryCode": "65",
  "mobileRegex": "^65(6|8|9)\\d{7}$",
  "maxLength": 10,
    "minTransferAmount": "100",
    "switch": "ON",
    "extendInfo" : {
      "exchangeRateMinDecimalPlaces": 4,
      "bankAccountRegex": "^[0-9]{5,34}${'$'}",
      "vapList": [
        {
        "displayName": "Banks",
        "displayNameKey": "duitnow.cbr.vap.bank",
        "code": ""
        },
        {
        "displayName": "LiquidPay",
        "displayNameKey": "duitnow.cbr.vap.xnap",
        "code": "#XNAP"
        }
      ]
    }
  }
]
"""
