package my.com.dorrevia.db.inbox

import my.com.dorrevia.common.component.IPrototype

/** Factory API used by the component system to obtain the inbox data access layer. */
interface IInboxRepositoryFactory : IPrototype {
  /** Repository responsible for inbox data operations. */
  val repository: IInboxRepository
}
